package com.ibm.ega.medicationplanxml.legacy.exceptions

/**
 * Exception indicating that the initialization of the Medicationplan-Library Flow failed.
 *
 */
class InitializationException : MedicationplanException {

    /**
     * Unchecked, like every MedicationplanException; the cause, when given, must be non-null.
     */
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

}
