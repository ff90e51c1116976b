package com.ibm.health.ui.util

import android.app.Activity
import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.ibm.health.common.android.utils.androidDeps
import com.ibm.health.common.utils.MimeType
import com.ibm.health.ui.R
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Shares and opens the app's files through its file provider. */
object FileUtils {
    private fun uriFor(context: Context, file: File): Uri =
        FileProvider.getUriForFile(context, context.getString(R.string.ega_fileprovider_authority), file)

    /**
     * Offers [file] to the apps that take [mimeType]. With [cleanFilesAfterSharing] the temporary
     * files are removed once the app is resumed again.
     */
    fun shareFile(activity: Activity, file: File, mimeType: String, cleanFilesAfterSharing: Boolean = true) {
        val intent = Intent(Intent.ACTION_SEND)
            .setType(mimeType)
            .putExtra(Intent.EXTRA_STREAM, uriFor(activity, file))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (cleanFilesAfterSharing) fileCleaner.cleanOnNextResume()
        activity.startActivity(Intent.createChooser(intent, file.name))
    }

    private fun viewIntent(context: Context, file: File, mimeType: MimeType): Intent =
        Intent(Intent.ACTION_VIEW)
            .setDataAndType(uriFor(context, file), mimeType.mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    /** Whether an installed app can show [file]. */
    fun canShowFile(context: Context, file: File, mimeType: MimeType): Boolean =
        viewIntent(context, file, mimeType).resolveActivity(context.packageManager) != null

    /** Opens [file] in an app that shows [mimeType]; throws ActivityNotFoundException when there is none. */
    fun openFileInExternalViewer(context: Activity, file: File, mimeType: MimeType, requestCode: Int? = null) {
        val intent = viewIntent(context, file, mimeType)
        if (requestCode == null) {
            context.startActivity(intent)
        } else {
            @Suppress("DEPRECATION")
            context.startActivityForResult(intent, requestCode)
        }
    }
}

/** Copies content through the app's content resolver. */
class FileProcessor(private val contentResolver: ContentResolver) {
    /** Copies [input] to [output] and closes both; false when that fails. */
    fun copyFile(input: InputStream, output: OutputStream): Boolean =
        runCatching { input.use { source -> output.use { source.copyTo(it) } } }.isSuccess

    fun copyFile(input: InputStream, uri: Uri): Boolean =
        contentResolver.openOutputStream(uri)?.let { copyFile(input, it) } ?: false
}

/** Removes the temporary files the app writes for exports and documents. */
class FileCleaner(private val scope: CoroutineScope, private val application: Application) {
    private var isCleanPending = false
    private val _cleanupEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Emits after each cleanup, so modules can clear their caches too. */
    val cleanupEvents: Flow<Unit> = _cleanupEvents

    private val directories: List<File>
        get() = listOf(File(application.cacheDir, "docs/"), File(application.cacheDir, "export/"))

    /** Asks for a cleanup when an activity is resumed next. */
    fun cleanOnNextResume() {
        isCleanPending = true
    }

    suspend fun cleanFiles() = withContext(Dispatchers.IO) {
        directories.forEach { dir ->
            dir.walkBottomUp().filter { it != dir }.forEach { it.delete() }
        }
        _cleanupEvents.emit(Unit)
    }

    fun cleanFilesInBackground() {
        scope.launch { cleanFiles() }
    }

    /** Runs the cleanup asked for by [cleanOnNextResume]. */
    fun onResume() {
        if (isCleanPending) {
            isCleanPending = false
            cleanFilesInBackground()
        }
    }
}

private var fileCleanerValue: FileCleaner? = null

val fileCleaner: FileCleaner
    get() = checkNotNull(fileCleanerValue) { "initFileCleaner was not called" }

fun initFileCleaner(scope: CoroutineScope, application: Application) {
    fileCleanerValue = FileCleaner(scope, application)
    if (!LifecycleTracker.initialized) {
        application.registerActivityLifecycleCallbacks(LifecycleTracker)
        LifecycleTracker.initialized = true
    }
}

/** Shared preferences in [fileName], encrypted with a key of the Android key store. */
fun getEncryptedSharedPrefs(fileName: String, context: Context = androidDeps.application): SharedPreferences =
    EncryptedSharedPreferences.create(
        context,
        fileName,
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

/**
 * Copies the content of this uri into [outputDir] under its sanitized display name, with the
 * extension of its mime type; null when it cannot be read.
 */
fun Uri.getSanitizedFileWithMimeTypeExtension(contentResolver: ContentResolver, outputDir: File): File? {
    val displayName = contentResolver.query(this, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0) else null
    } ?: lastPathSegment
    val extension = contentResolver.getType(this)?.let { MimeType(it).extension }
    val baseName = extractFileName(displayName).let { name ->
        if (extension != null) name.substringBeforeLast(".$extension") else name
    }
    val file = File(outputDir, if (extension != null) "$baseName.$extension" else baseName)
    outputDir.mkdirs()
    val input = contentResolver.openInputStream(this) ?: return null
    return file.takeIf { FileProcessor(contentResolver).copyFile(input, it.outputStream()) }
}
