package com.ibm.ega.medicationplanxml.legacy.exceptions

/**
 * Exception indicating that file handling produced an IOException
 */
class IOFileException : MedicationplanException {

    /**
     * Extends MedicationplanException directly; the cause, when given, must be non-null.
     */
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)
}
