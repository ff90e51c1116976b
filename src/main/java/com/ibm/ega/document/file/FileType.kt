/*
 * Maps each upload type to a MIME type, an extension and zero or more leading-byte signatures, and
 * looks types up by any of these. Byte matching walks the constants in declaration order, taking
 * the first one that passes the filter and whose signature prefixes the bytes; otherwise it falls
 * back to UNKNOWN.
 */
package com.ibm.ega.document.file

import com.ibm.health.common.utils.decodeHex

/**
 * file type for the document upload.
 */
enum class FileType(val mimeType: String,
                    val extension: String = "",
                    private vararg val magicByteArrays: ByteArray
) {
    JPEG("image/jpeg", "jpg", decodeHex("FF D8")),
    JPG("image/jpg", "jpg", decodeHex("FF D8")),
    PNG("image/png", "png", decodeHex("89 50 4E 47 0D 0A 1A 0A")),
    GIF("image/gif", "gif", decodeHex("47 49 46 38")),
    WEBP("image/webp", "webp", decodeHex("52 49 46 46 00 00 00 00 57 45 42 50")),
    PDF("application/pdf", "pdf", decodeHex("25 50 44 46")),
    /**
     * Without signatures, any over its empty magicByteArrays is false, so byte matching never
     * picks it; only MIME or extension lookup can.
     */
    PKCS7MIME("application/pkcs7-mime", "pkcs7mime"),
    TIFF("image/tiff", "tiff", decodeHex("49 49 2A 00"), decodeHex("4D 4D 00 2A")),
    UNKNOWN("application/octet-stream");

    companion object {
        fun findMatchingType(
            filter: (FileType) -> Boolean,
            bytes: ByteArray
        ): FileType {
            // Order breaks ties: a JPEG header yields JPEG, and JPG only when the filter rejects
            // JPEG.
            return values().firstOrNull {
                filter(it) && it.magicByteArrays.any {
                    checkBytes(it, bytes)
                }
            } ?: UNKNOWN
        }

        fun findByMimeType(mimeType: String): FileType {
            return values().firstOrNull { it.mimeType == mimeType } ?: UNKNOWN
        }

        fun findByExtension(extension: String): FileType {
            return values().firstOrNull { it.extension == extension } ?: UNKNOWN
        }

        private fun checkBytes(expectedBytes: ByteArray?, actual: ByteArray): Boolean {
            // we want to analyze if file starts with a magic byte array; zero bytes match any value
            return when {
                expectedBytes == null -> false
                // A header shorter than the signature never matches, e.g. 8 bytes against WEBP's
                // 12.
                expectedBytes.size > actual.size -> false
                else -> expectedBytes.indices.all { idx ->
                    expectedBytes[idx] == 0.toByte() || actual[idx] == expectedBytes[idx]
                }
            }
        }
    }
}
