package com.ibm.ega.medicationplanxml.legacy.exceptions

/**
 * Exception indicating an error in the database context.
 *
 */
class StorageException : MedicationplanException {

    /**
     * Extends MedicationplanException directly, not DatabaseException, so catching
     * DatabaseException misses it.
     */
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

}
