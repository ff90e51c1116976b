package com.ibm.ega.medicationplanxml.legacy.exceptions

/**
 * Exception indicating an IO error while communication with network components.
 */
class IONetworkException : MedicationplanException {

    /**
     * Extends MedicationplanException directly, so catching NetworkException does not catch this.
     */
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

}
