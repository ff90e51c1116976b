package com.ibm.ega.medicationplanxml.legacy.exceptions

/**
 * Exception indicating a general problem with the medication plan data.
 *
 */
abstract class MedicationplanException : RuntimeException {

    /**
     * Extends RuntimeException, so neither Kotlin nor Java callers are forced to catch it.
     */
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable?) : super(message, cause)

}
