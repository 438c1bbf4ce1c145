/*
 * Renders the settings section that exports the user's data. The button opens the system's
 * create-document picker for a zip file. The uri the user chooses is passed to
 * SettingsExtensions.exportDatabaseFile, which writes the database archive there, and a short
 * toast follows. The launcher is remembered across recompositions, so the picker's result still
 * reaches this callback.
 */
package com.fenroza.logline.features.settings.presentation.components

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenroza.logline.R
import com.fenroza.logline.features.settings.presentation.utils.SettingsExtensions
import com.fenroza.logline.ui.theme.beige

@Composable
fun ExportDataSection() {
    val context = LocalContext.current
    // This is read during composition because stringResource is composable and cannot be called
    // inside the result callback.
    val toastText = stringResource(R.string.export_data_toast)
    // The user creates the archive's document; leaving the picker gives a null uri and no export.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.CreateDocument("application/zip"),
        onResult = { uri ->
            uri?.let {
                // If the export throws, the exception leaves the callback before the toast, so no
                // toast is shown.
                SettingsExtensions.exportDatabaseFile(context, it)
                Toast.makeText(context, toastText, Toast.LENGTH_SHORT).show()
            }
        }
    )
    HorizontalDivider()
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.export_title),
            color = beige,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = stringResource(R.string.export_text),
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.padding(8.dp))
        // The argument is the file name the picker suggests; context.getString is used because
        // this lambda is not composable.
        Button(onClick = { launcher.launch(context.getString(R.string.export_file_title)) }) {
            Text(text = stringResource(R.string.export_button_text))
        }
    }
}
