/*
 * Defines what a file picker offers and a fragment base that starts the system picker, copies the
 * chosen content into a subclass-chosen directory and reports the outcome. openFilePicker stores
 * the picker type and launches the intent. The result callback reads that same stored type to
 * choose between the single-file and multi-file callbacks. Copying and filtering run on the IO
 * dispatcher through the subclass hooks, and the callback runs back on the fragment's scope.
 */
package com.ibm.health.ui.filepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.dispatchers
import com.ibm.health.ui.CommonBaseFragment
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** What a file picker offers: files of [mimeType], one or several. */
data class FilePickerType(val mimeType: String, val isMultiSelect: Boolean = false) {
    companion object {
        val PDF = FilePickerType("application/pdf")

        fun fromMimeType(mimeType: String): FilePickerType = FilePickerType(mimeType)
    }
}

/** A fragment that lets the user pick files, which it copies into [outputDir]. */
abstract class BaseFilePickerFragment : CommonBaseFragment() {
    /**
     * Accepts every type until openFilePicker replaces it; the result callback reads its
     * isMultiSelect.
     */
    private var filePickerType = FilePickerType("*/*")

    /**
     * Registered as a field initializer because launchers must be registered while the fragment is
     * being created.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data.takeIf { result.resultCode == Activity.RESULT_OK }
        val clipData = data?.clipData
        // Several picks arrive in clipData and a single pick in data. For example, three chosen
        // files give three uris, while a cancel gives an empty list that leads to onNoFilePicked.
        val uris = if (clipData != null) List(clipData.itemCount) { clipData.getItemAt(it).uri } else listOfNotNull(data?.data)
        onUrisPicked(uris, filePickerType.isMultiSelect)
    }

    /** The intent that lets the user pick files of the current [FilePickerType]. */
    open fun getIntent(): Intent? =
        Intent(Intent.ACTION_GET_CONTENT)
            .setType(filePickerType.mimeType)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, filePickerType.isMultiSelect)

    abstract fun outputDir(): File

    abstract fun isSupportedFileType(file: File): Boolean

    /** Copies the picked [uri] into [outputDir]; null when it cannot be read. */
    abstract fun createFile(uri: Uri, outputDir: File): File?

    open fun onFilePicked(file: File) = Unit

    open fun onFilesPicked(files: List<File>) = Unit

    open fun onNoFilePicked() = Unit

    fun openFilePicker(filePickerType: FilePickerType) {
        this.filePickerType = filePickerType
        // A subclass returning null from getIntent launches nothing.
        getIntent()?.let { picker.launch(it) }
    }

    private fun onUrisPicked(uris: List<Uri>, isMultiSelect: Boolean) {
        lifecycleScope.launch {
            val files = withContext(dispatchers.io) {
                // The directory is created before the copies so createFile can write into it.
                val dir = outputDir().apply { mkdirs() }
                // Unreadable uris drop out first, then copies whose type is not supported.
                uris.mapNotNull { createFile(it, dir) }.filter { isSupportedFileType(it) }
            }
            when {
                // Single-select with two usable files passes only the first; multi-select passes a
                // list even for one file.
                files.isEmpty() -> onNoFilePicked()
                isMultiSelect -> onFilesPicked(files)
                else -> onFilePicked(files.first())
            }
        }
    }
}
