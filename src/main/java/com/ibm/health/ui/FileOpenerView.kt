package com.ibm.health.ui

import android.app.Activity
import com.ibm.health.common.utils.MimeType
import com.ibm.health.ui.util.FileUtils
import java.io.File

/**
 * This interface defines behaviours that deal with opening different
 * file types in the app
 */
interface FileOpenerView {

    /**
     * Indicates whether the app can show the given file with the given
     * mime type.
     *
     * @return Boolean indicating if the file can be shown
     */
    fun canShowFile(file: File, mimeType: MimeType): Boolean =
        FileUtils.canShowFile(requireActivity(), file, mimeType) && isOpenableMimeType(mimeType)

    /**
     * Prompts the user to select a file. When the user selects a file, it is
     * copied to the location provided by the additional parameters. The result
     * of selection process can be observed using onActivityResult.
     *
     * @param fileName The file name (without extension - this is added by
     * the mime type).
     * @param mimeType The mime type as a string e.g. "application/pdf"
     * @param requestCode The request code to use. If unspecified, a default
     * is used.
     */
    fun openFileCreationPicker(
        fileName: String,
        mimeType: String,
        requestCode: Int = FILE_CREATION_PICKER
    )

    /**
     * Attempts to open the specified file in an activity that supports
     * displaying the contents of it.  This call will fail if no such
     * activity exists
     *
     * @param file The file to display
     * @param mimeType The mime type of the file contents
     * @param requestCode The request code to associate with the external
     * viewer activity.  A user of this interface can then handle the
     * result in onActivityResult
     */
    fun openFileInExternalViewer(
        file: File,
        mimeType: MimeType,
        requestCode: Int? = null
    ) {
        // The activity comes from requireActivity() at call time. A null requestCode is passed on
        // unchanged.
        FileUtils.openFileInExternalViewer(requireActivity(), file, mimeType, requestCode)
    }

    /**
     * Returns the activity to be used when picking a file to view/open
     */
    fun requireActivity(): Activity

    /**
     * Compares MimeType values against the list, so any type not listed counts as openable.
     * canShowFile still requires FileUtils to agree as well.
     */
    private fun isOpenableMimeType(mimeType: MimeType): Boolean =
        !LIST_OF_NON_OPENABLE_MIME_TYPES.contains(mimeType)

    companion object {
        // Default request code for openFileCreationPicker. Results in onActivityResult are matched
        // against it, so it must differ from other request codes handled by the same activity.
        const val FILE_CREATION_PICKER = 8642

        // Mime types that the app won't try to show itself
        private val LIST_OF_NON_OPENABLE_MIME_TYPES = listOf(MimeType("image/tiff"))
    }
}
