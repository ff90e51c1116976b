package com.ibm.ega.medicationplanxml.legacy.exceptions

/**
 * Exception indicating that light-weight hl7 messages cannot be fully deserialized into
 * FHIR resources.
 *
 */
class ImportOptionsException : SerializationException {

    /**
     * The options are copied in at construction, so later changes to the caller's list don't
     * appear here.
     */
    private val rejectedImportOptions: ArrayList<String> = ArrayList()

    constructor(message: String, cause: Throwable, options: List<String>) : super(message, cause) {
        rejectedImportOptions.addAll(options)
    }

    constructor(message: String, options: List<String>) : super(message) {
        rejectedImportOptions.addAll(options)
    }

    fun getRejectedImportOptions(): List<String> {
        return rejectedImportOptions
    }
}
