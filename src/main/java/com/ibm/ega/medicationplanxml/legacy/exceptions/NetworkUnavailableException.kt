package com.ibm.ega.medicationplanxml.legacy.exceptions

/**
 * Exception indicating that no network connection is available.
 */
class NetworkUnavailableException : NetworkException {

    /**
     * The message is always the fixed text, and the cause stays null here.
     */
    constructor() : super(MESSAGE, null)

    constructor(cause: Throwable) : super(MESSAGE, cause)

    companion object {

        private const val MESSAGE = "Network not available"
    }
}
