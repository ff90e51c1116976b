package com.ibm.ega.document.file

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale

import okio.buffer
import okio.sink
import okio.source

/**
 * Converts the selected [Uri] (%1%) to a temp file (%2%).
 * The file contains all necessary information.
 *
 * @param prefix String: The optional prefix of the created and from %2% exposed temp file.
 * If the uri is from the type 'content' the mimetype is used within the cursor,
 * if the Uri references to an asset file or alike the file extension is used.
 * A file with a random name is created within [outputDir] as preparation.
 */
internal fun convertToTmpFile(uri: Uri, resolver: ContentResolver, outputDir: File, prefix: String = "doc_"): FileDescriptor {
    // createTempFile fails when the directory does not exist, so it is created first.
    if (!outputDir.exists()) outputDir.mkdirs()
    val mimeType = getMimeType(uri, resolver)
    // A null or unlisted mime type resolves to UNKNOWN, whose extension is used as the temp file
    // suffix.
    val extension = FileType.findByMimeType(mimeType ?: "").extension
    val tmpFile = File.createTempFile(prefix, ".$extension", outputDir)
    // A null cursor, or a content stream that cannot be opened, falls back to reading the uri path
    // as a local file.
    return resolver.query(uri, null, null, null, null)
        ?.let { convertContentToTmpFile(uri, resolver, it, tmpFile) }
        ?: convertFileToTmpFile(uri, tmpFile)
}

private fun getMimeType(uri: Uri, resolver: ContentResolver) =
    if ("content" == uri.scheme) {
        resolver.getType(uri)
    } else {
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
        // Lowercased with the root locale so an upper-case extension like "PDF" still matches,
        // independent of the device language.
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase(Locale.ROOT))
    }

private fun convertFileToTmpFile(uri: Uri, outputFile: File): FileDescriptor {
    // Throws if the uri has no path.
    val file = File(uri.path!!)
    val inputStream = FileInputStream(file)
    val fileName = file.name
    val fileSize = file.length()
    return transferTo(inputStream, fileName, fileSize, outputFile)
}

private fun convertContentToTmpFile(
    uri: Uri,
    resolver: ContentResolver,
    cursor: Cursor,
    outputFile: File
): FileDescriptor? {
    // The cursor is closed inside provideFileInfo before the stream is opened.
    return provideFileInfo(cursor)?.let {
        resolver.openInputStream(uri)?.let { input ->
            transferTo(
                input,
                it.title,
                it.size,
                outputFile
            )
        }
    }
}

/**
 * Wrapper to read the bytes of the [InputStream] %1% and write them into an extra file (%4%),
 * which name (%2%) and file size (%3%) are meta information. The output stream is closed if [closeAfterWrite].
 */
private fun transferTo(
    input: InputStream,
    fileName: String,
    fileSize: Long,
    outputFile: File,
    closeAfterWrite: Boolean = true
): FileDescriptor {
    val output = BufferedOutputStream(FileOutputStream(outputFile))
    val bis = BufferedInputStream(input)
    if (!transferTo(bis, output, closeAfterWrite)) {
        throw IOException("Failed to transfer data from (ContentResolver) InputStream to OutputStream")
    }
    bis.close()
    input.close()
    // The size is the value reported by the source, not measured from the written file.
    return FileDescriptor(outputFile, fileName, fileSize)
}

/**
 * Reads the file information from the [Cursor]
 * Taken information: _DISPLAY_NAME, _SIZE
 */
internal fun provideFileInfo(cursor: Cursor, closeAfterRead: Boolean = true): CursorFileInfo {
    val titleCr = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
    val sizeCr = cursor.getColumnIndex(OpenableColumns.SIZE)
    try {
        // Only the first row is read; a uri is expected to describe a single file.
        cursor.moveToFirst()
        val filename = cursor.getString(titleCr)
        val fileSize = cursor.getLong(sizeCr)
        return CursorFileInfo(filename, fileSize)
    } finally {
        if (closeAfterRead) cursor.close()
    }
}

/**
 * Copies the bytes from [InputStream] %1% into [OutputStream] %2%
 */
private fun transferTo(input: InputStream, output: OutputStream, closeAfterWrite: Boolean = true): Boolean {
    // Both use blocks close source and sink, which also closes input and output, even if writeAll
    // throws.
    input.source().use { source ->
        output.sink().buffer().use { bufferedSink ->
            bufferedSink.writeAll(source)
            bufferedSink.flush()
        }
    }
    if (closeAfterWrite) output.close()
    return true
}
