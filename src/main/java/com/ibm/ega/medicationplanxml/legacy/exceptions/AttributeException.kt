package com.ibm.ega.medicationplanxml.legacy.exceptions

/**
 * Exception indicating an error while setting an attribute on a node.
 */
class AttributeException : MedicationplanException {

    /**
     * Unlike the base class, the cause here must be non-null.
     */
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

}
