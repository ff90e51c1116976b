/*
 * Signals a failed deserialization; its SerializationException and MedicationplanException
 * ancestry makes it an unchecked RuntimeException.
 */
package com.ibm.ega.medicationplanxml.legacy.exceptions

/**
 * Exception indicating that deserialization failed.
 *
 */
class DeserializeException : SerializationException {

    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

}
