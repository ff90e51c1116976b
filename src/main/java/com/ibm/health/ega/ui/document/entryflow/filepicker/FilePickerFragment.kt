/*
 * Adapts the base file picker for documents: output goes into a docs folder in the activity cache,
 * only supported file types are accepted, and each picked Uri is turned into a file through
 * FileDescriptor.
 */
package com.ibm.health.ega.ui.document.entryflow.filepicker

import android.net.Uri

import com.ibm.ega.document.file.FileDescriptor
import com.ibm.ega.document.file.isSupportedFileType
import com.ibm.health.ui.filepicker.BaseFilePickerFragment

import java.io.File

abstract class FilePickerFragment : BaseFilePickerFragment() {

    override fun outputDir(): File {
        return File(this.activity?.cacheDir, "docs/")
    }

    override fun isSupportedFileType(file: File): Boolean {
        return file.isSupportedFileType()
    }

    override fun createFile(uri: Uri, outputDir: File): File {
        // Throws IllegalStateException with the same message if there is no activity or the
        // descriptor yields no file.
        return FileDescriptor.from(
            uri = uri,
            context = activity ?: error("Cannot create selected file from data"),
            outputDir = outputDir
        ).file ?: error("Cannot create selected file from data")
    }
}
