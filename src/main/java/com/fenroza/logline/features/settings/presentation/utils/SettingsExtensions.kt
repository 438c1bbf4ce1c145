package com.fenroza.logline.features.settings.presentation.utils

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import com.fenroza.logline.room_database.LoglineDatabase
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

object SettingsExtensions {
    /**
     * Writes the database as a zip archive, its file the one entry, to the document at uri. The
     * changes still in SQLite's write-ahead log are first checkpointed into the file, so that it
     * holds all data.
     */
    fun exportDatabaseFile(context: Context, uri: Uri) {
        val database = context.getDatabasePath(LoglineDatabase.DATABASE_NAME)
        SQLiteDatabase.openDatabase(
            database.path, null,
            SQLiteDatabase.OPEN_READWRITE or SQLiteDatabase.CREATE_IF_NECESSARY or SQLiteDatabase.ENABLE_WRITE_AHEAD_LOGGING
        ).use { it.rawQuery("PRAGMA wal_checkpoint(FULL)", null).use { cursor -> cursor.moveToFirst() } }
        val output = context.contentResolver.openOutputStream(uri) ?: return
        ZipOutputStream(output).use { zip ->
            zip.putNextEntry(ZipEntry(database.name))
            database.inputStream().use { it.copyTo(zip) }
            zip.closeEntry()
        }
    }

    /**
     * Replaces the database with the one of an archive written by exportDatabaseFile, then calls
     * onSuccess; the app must restart to open it. A file that holds no such database calls
     * onError with a message and changes nothing.
     */
    fun importDatabaseFile(
        context: Context,
        uri: Uri,
        onSuccess: () -> Unit,
        onError: (String) -> Unit
    ) {
        val database = context.getDatabasePath(LoglineDatabase.DATABASE_NAME)
        val content = try {
            context.contentResolver.openInputStream(uri)?.let { ZipInputStream(it) }?.use { zip ->
                generateSequence { zip.nextEntry }.firstOrNull { it.name == database.name }?.let { zip.readBytes() }
            }
        } catch (e: IOException) {
            null
        }
        if (content == null) {
            onError("The file is not a data export of this app.")
            return
        }
        // The old write-ahead log and its index belong to the replaced database.
        listOf("", "-wal", "-shm", "-journal").forEach { File(database.path + it).delete() }
        database.parentFile?.mkdirs()
        database.writeBytes(content)
        onSuccess()
    }
}
