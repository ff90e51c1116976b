package com.ibm.ega.medicationplanxml.legacy.exceptions

/**
 * Exception indicating a problem with the database.
 *
 */
abstract class DatabaseException : MedicationplanException {

    /**
     * Abstract; callers throw subclasses such as DatabaseCreationException or
     * DatabaseDeletionException.
     */
    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

}
