package com.ibm.ega.document.file

import android.content.Context
import android.net.Uri

import java.io.File

/**
 * DTO for the [File] itself and some metadata
 */
data class FileDescriptor(val file: File, val title: String, val size: Long) {

    companion object {
        /**
         * Each call copies the uri's content into a new temp file inside outputDir.
         */
        fun from(uri: Uri, context: Context, outputDir: File) = convertToTmpFile(uri, context.contentResolver, outputDir)
    }
}
