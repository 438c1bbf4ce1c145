/*
 * Shows a settings section that lets the user pick a zip file and import it as the app's database.
 * Tapping the button opens the system content picker, limited to the "application/zip" type. The
 * picked Uri goes to SettingsExtensions.importDatabaseFile along with two callbacks. On success
 * the app starts its launch activity again in a fresh task and ends the current process. On
 * failure the callback's message is shown in a long toast.
 */
package com.fenroza.logline.features.settings.presentation.components

import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WarningAmber
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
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
import kotlin.system.exitProcess

@Composable
fun ImportDataSection() {
    val context = LocalContext.current
    // The launcher is registered during composition and remembered across recompositions, so the
    // button's onClick can launch it at any later time. GetContent passes null when the user
    // cancels the picker, and the uri?.let then skips the import entirely.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent(),
        onResult = { uri ->
            uri?.let {
                Log.e("ImportDataSection", "uri: $uri")
                // The callback lambdas capture the composition's context, which is used both for
                // the restart intent and for the toast. Which callback runs, and on what thread,
                // is decided by importDatabaseFile.
                SettingsExtensions.importDatabaseFile(
                    context = context,
                    uri = uri,
                    onSuccess = {
                        // Restart the app so the imported database is loaded
                        val component = context.packageManager
                            .getLaunchIntentForPackage(context.packageName)!!
                            .component!!
                        val mainIntent = Intent.makeRestartActivityTask(component)
                        context.startActivity(mainIntent)
                        exitProcess(0)
                    },
                    onError = {
                        Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                    },
                )
            }
        }
    )
    // The divider separates this section from whatever is composed above it in the settings
    // screen.
    HorizontalDivider()
    Column(
        modifier = Modifier.padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.import_title),
            color = beige,
            style = MaterialTheme.typography.titleMedium
        )
        Text(
            text = stringResource(R.string.import_text),
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.padding(8.dp))
        Row (
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                imageVector = Icons.Default.WarningAmber,
                contentDescription = stringResource(R.string.warning_icon_description)
            )
            Spacer(Modifier.padding(8.dp))
            Text(
                text = stringResource(R.string.import_warning_text),
                style = MaterialTheme.typography.labelMedium
            )
        }
        Spacer(Modifier.padding(8.dp))
        // The MIME string given to launch is GetContent's input. The picker therefore lists only
        // documents whose providers report that type.
        Button(
            onClick = {
                launcher.launch(
                    "application/zip"
                )
            }
        ) {
            Text(
                text = stringResource(R.string.import_button_text)
            )
        }
    }
}
