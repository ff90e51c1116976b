package com.ibm.ega.medicationplanxml.legacy.exceptions

/**
 * Exception indicating that the database deletion failed
 */
class DatabaseDeletionException : DatabaseException {

    /**
     * The message is fixed; callers can only add a cause.
     */
    constructor() : super(MESSAGE)

    constructor(cause: Throwable) : super(MESSAGE, cause)

    companion object {
        private const val MESSAGE = "Couldn't delete the database"
    }
}
