package com.ibm.ega.document.file

import java.io.File

/**
 * Equals the longest magic pattern (WEBP, 12 bytes), so every pattern can be compared.
 */
private const val MAX_BYTES_TO_CHECK = 12

fun File.isSupportedFileType(
    filter: (FileType) -> Boolean = { true }
) : Boolean = getFileType(filter) != FileType.UNKNOWN

/**
 * Determines the [FileType] of this file by its first few bytes (magic bytes).
 * Returns [FileType.UNKNOWN] if the file doesn't exist or matches no type accepted by [filter].
 * The magic bytes can easily be spoofed.
 */
fun File?.getFileType(
    filter: (FileType) -> Boolean = { true }
) : FileType =
    if (this == null || !this.exists()) {
        FileType.UNKNOWN
    } else {
        this.inputStream().use {
            val headerBytes = ByteArray(MAX_BYTES_TO_CHECK)
            // A file shorter than 12 bytes leaves the remaining header bytes at zero, which match
            // only zero wildcards.
            it.read(headerBytes, 0, MAX_BYTES_TO_CHECK)
            FileType.findMatchingType(filter = filter, bytes = headerBytes)
        }
    }
