/*
 * Classifies a file by reading up to its first twelve bytes and matching them against FileType
 * signatures, optionally narrowed by a filter.
 */
package com.ibm.ega.android.common.file

import java.io.File

private const val MAX_BYTES_TO_CHECK = 12

fun File?.isSupportedFileType(filter: (FileType) -> Boolean = { true }): Boolean {
    return this.getFileType(filter) != FileType.UNKNOWN
}

fun File?.getFileType(filter: (FileType) -> Boolean = { true }): FileType {
    // A null or nonexistent file yields UNKNOWN without opening any stream.
    return if (this != null && this.exists()) {
        this.inputStream().use { inputStream ->
            val buffer = ByteArray(MAX_BYTES_TO_CHECK)
            inputStream.read(buffer, 0, MAX_BYTES_TO_CHECK)
            // determine filetype
            FileType.findMatchingType(filter, buffer)
        }
    } else FileType.UNKNOWN
}
