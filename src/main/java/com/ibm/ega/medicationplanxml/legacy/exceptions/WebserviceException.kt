package com.ibm.ega.medicationplanxml.legacy.exceptions

/**
 * An exception indicating an error during accessing the webservice.
 *
 */
class WebserviceException : MedicationplanException {

    constructor(message: String) : super(message) {}

    /**
     * Keeps the underlying failure as the cause so its stack trace is preserved.
     */
    constructor(message: String, cause: Throwable) : super(message, cause) {}
}
