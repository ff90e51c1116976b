package com.ibm.ega.medicationplanxml.legacy.exceptions

/**
 * Exception indicating an error during deserialization process.
 *
 */
abstract class SerializationException : MedicationplanException {

    /**
     * Abstract parent of the deserialization, DataMatrix and import-options exceptions, for
     * catching them together.
     */
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

}
