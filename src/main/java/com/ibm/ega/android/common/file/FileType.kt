/*
 * Maps supported formats to a MIME type, a file extension and an optional leading byte signature;
 * lookups go either by exact MIME string or by comparing a file's first bytes, with UNKNOWN as the
 * fallback in both cases.
 */
package com.ibm.ega.android.common.file

enum class FileType(val mimeType: String, val extension: String = "", private val magicBytes: ByteArray? = null) {
    JPEG("image/jpeg", "jpg", byteArrayOf()),
    PNG("image/png", "png", byteArrayOf()),
    GIF("image/gif", "gif", byteArrayOf()),
    WEBP("", "", byteArrayOf()),
    PDF("application/pdf", "pdf", byteArrayOf()),
    TXT("text/plain", "txt"),
    PKCS7MIME("application/pkcs7-mime", ""), // No magic bytes available
    UNKNOWN("application/octet-stream"); // No magic bytes available


    companion object {
        fun findByMimeType(mimeType: String): FileType {
            return values().find { it.mimeType == mimeType } ?: UNKNOWN
        }

        /**
         * Returns the first entry in declaration order that passes the filter and whose signature
         * matches; entries with a null signature never match here, so TXT and PKCS7MIME are found
         * only through findByMimeType.
         */
        fun findMatchingType(filter: (FileType) -> Boolean, bytes: ByteArray): FileType {
            return values().find {
                filter(it) && it.magicBytes?.let { magicBytes ->
                        return@let checkBytes(magicBytes, bytes)
                } ?: false
            } ?: UNKNOWN

        }

        // A zero byte in the expected signature matches any actual byte.
        private fun checkBytes(expected: ByteArray, actual: ByteArray) =
            if (expected.size <= actual.size) {
                expected.indices.fold(true) { prev, i ->
                    prev && (expected[i] == 0x00.toByte() || actual[i] == expected[i])
                }
            } else false
    }
}
