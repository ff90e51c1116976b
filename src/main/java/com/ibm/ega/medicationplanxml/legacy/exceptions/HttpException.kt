package com.ibm.ega.medicationplanxml.legacy.exceptions

import java.util.Locale

/**
 * Exception indicating a HTTP error with the status code and the content within the body.
 */
class HttpException @JvmOverloads constructor(
    val code: Int,
    val headers: Map<String, List<String>>,
    val body: String,
    cause: Throwable? = null
) : NetworkException(String.format(Locale.ROOT, MESSAGE, code), cause) {

    companion object {

        /**
         * %03d zero-pads the code, e.g. 42 gives "HTTP ERROR - status code 042"; Locale.ROOT keeps
         * digits ASCII.
         */
        private const val MESSAGE = "HTTP ERROR - status code %03d"
    }
}
