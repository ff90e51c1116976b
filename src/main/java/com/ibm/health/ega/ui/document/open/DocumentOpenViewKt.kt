/*
 * Backs the document-opening handler. The document's file is copied on the IO dispatcher into a
 * cache directory under the document's file name, then opened by an external PDF app. If no such
 * app exists, a non-cancelable message dialog is shown instead. Images are pushed as a navigation
 * destination, and copy failures are logged only when logging is enabled and end as null.
 */
@file:JvmName("DocumentOpenViewKt")

package com.ibm.health.ega.ui.document.open

import android.content.ActivityNotFoundException
import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.document.file.FileType
import com.ibm.ega.document.models.document.Document
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.Navigator
import com.ibm.health.common.utils.MimeType
import com.ibm.health.ega.ui.R
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.image.DocumentImageFragmentNav
import com.ibm.health.ui.util.FileUtils
import java.io.File
import java.io.IOException
import kotlin.io.FileAlreadyExistsException
import kotlin.io.NoSuchFileException
import kotlinx.coroutines.withContext
import timber.log.Timber

internal fun openPDFInExternalViewer(activity: CommonBaseActivity, file: File) {
    try {
        // If no installed app accepts the PDF MIME type, an ActivityNotFoundException is raised,
        // and it is turned into the dialog below.
        FileUtils.openFileInExternalViewer(
            context = activity,
            file = file,
            mimeType = MimeType(FileType.PDF.mimeType)
        )
    } catch (e: ActivityNotFoundException) {
        // Failed to launch external PDF viewer
        showNoFileViewerDialog(activity, FileType.PDF)
    }
}

private fun showNoFileViewerDialog(activity: CommonBaseActivity, fileType: FileType) {
    // Show dialog that no app for viewing is available
    val dialogTitle = when (fileType) {
        // The Pair holds the title and then the message, and every type other than PDF gets the
        // photo texts.
        FileType.PDF -> Pair(R.string.ega_no_pdf_viewer_alert_title, R.string.ega_no_pdf_viewer_alert_message)
        FileType.JPEG, FileType.PNG, FileType.GIF, FileType.WEBP -> Pair(R.string.ega_no_photo_viewer_alert_title, R.string.ega_no_photo_viewer_alert_message)
        else -> Pair(R.string.ega_no_photo_viewer_alert_title, R.string.ega_no_photo_viewer_alert_message)
    }

    activity.showDialog(EgaDialog.Message(
        titleRes = dialogTitle.first,
        messageRes = dialogTitle.second,
        positiveButtonText = R.string.ega_cancel,
        negativeButtonText = null,
        positiveAction = {},
        cancelable = false
    ))
}

internal fun openImageInInternalViewer(navigator: Navigator, filePath: String, mimeType: String, fileTitle: String) {
    navigator.push(DocumentImageFragmentNav(filePath, mimeType, fileTitle, "ega"))
}

internal suspend fun copyFileToName(
    document: Document,
    cacheDir: File
): File? {
    // A document without a local file gives null, just as a failed copy does.
    val file = document.file ?: return null

    return try {
        withContext(dispatchers.io) {
            // Overwriting replaces a copy left by an earlier open under the same file name, so
            // opening the same document again still works.
            file.copyTo(File(cacheDir, document.fileName), overwrite = true)
        }
    } catch (exception: NoSuchFileException) {
        logError("Copying file $file to ${document.fileName} failed: ${exception.message}")
        null
    } catch (error: FileAlreadyExistsException) {
        // if copying to a location where file already exist
        logError("Copying file $file to ${document.fileName} failed: ${error.message}")
        null
    } catch (exception: IOException) {
        // The two kotlin.io exceptions above are subtypes of IOException, so they must be caught
        // first; this branch takes any other IO failure.
        logError("Copying file $file to ${document.fileName} failed: ${exception.message}")
        null
    }
}

private fun logError(message: String) {
    if (Lumber.enabled) {
        // Passing a null throwable logs only the message, with no stack trace.
        Timber.e(null as Throwable?, message)
    }
}
