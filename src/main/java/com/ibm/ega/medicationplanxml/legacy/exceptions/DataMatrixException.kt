package com.ibm.ega.medicationplanxml.legacy.exceptions

/**
 * Exception indicating that the DataMatrix library failed to process the medication plan.
 *
 */
class DataMatrixException : SerializationException {

    /**
     * Subtype of SerializationException, so catching that also catches this.
     */
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

}
