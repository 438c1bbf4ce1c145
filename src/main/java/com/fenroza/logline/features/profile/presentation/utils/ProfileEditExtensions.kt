package com.fenroza.logline.features.profile.presentation.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import java.io.File
import java.io.IOException
import java.io.OutputStream

object ProfileEditExtensions {
    /**
     * Re-encodes the image as JPEG at quality 80 into app-private storage, overwriting any file
     * with the same name.
     */
    fun saveImageToStorage(context: Context, uri: Uri, fileName: String): Uri? {
        var file: File? = null
        var outputStream: OutputStream? = null
        val inputStream = context.contentResolver.openInputStream(uri)
        try {
            file = File(context.filesDir, fileName)
            // An image that cannot be decoded saves nothing and leaves the stored file as it is.
            val bitmap = BitmapFactory.decodeStream(inputStream) ?: return null
            outputStream = file.outputStream()
            bitmap.compress(
                Bitmap.CompressFormat.JPEG,
                80,
                outputStream
            )
            inputStream?.copyTo(outputStream)
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            inputStream?.close()
            outputStream?.close()
        }
        return file?.let { Uri.fromFile(it) }
    }

    /**
     * Expects a Uri string like the one returned above; a null path or missing file is ignored.
     */
    fun deleteFile(path: String?) {
        val file = File(Uri.parse(path ?: return).path ?: "")
        if (file.exists()) file.delete()
    }
}
