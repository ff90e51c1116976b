package com.ibm.ega.medicationplanxml.legacy.exceptions

/**
 * Exception indicating that the number of allowed medications has been exceeded.
 *
 */
class MedicationOverflowException : MedicationplanException {

    /**
     * Indicates if new medications have been successfully stored in the database.
     *
     * @return `true` if new medications have been stored, otherwise `false`
     */
    val isStored: Boolean

    /**
     * isStored is set by every constructor and never changes afterwards; callers read it to learn
     * whether storage happened.
     */
    constructor(message: String, stored: Boolean) : super(message) {
        isStored = stored
    }

    constructor(message: String, stored: Boolean, cause: Throwable) : super(message, cause) {
        isStored = stored
    }
}
