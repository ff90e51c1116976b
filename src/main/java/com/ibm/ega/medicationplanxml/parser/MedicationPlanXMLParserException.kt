/*
 * Defines the closed set of failures a medication plan XML parser can raise. Each is an
 * IllegalStateException with a fixed message, and only deserialization failures can carry a cause.
 */
package com.ibm.ega.medicationplanxml.parser

sealed class MedicationPlanXMLParserException(msg: String, throwable: Throwable? = null) : IllegalStateException(msg, throwable) {

    /**
     * Keeps the underlying cause, so the original parse failure stays reachable through the
     * exception chain.
     */
    class DeserializeException(throwable: Throwable? = null) : MedicationPlanXMLParserException("Couldn't parse the payload of the medication plan data-matrix", throwable)

    /**
     * The page number is used only in the message, and a null page leaves the number out of the
     * text.
     */
    class DuplicatePageException(currentPage: Int?) : MedicationPlanXMLParserException("The handed over medication plan page ${currentPage ?: ""}has been parsed before.")

    /**
     * Stateless cases are objects, so every throw reuses one shared instance whose stack trace was
     * filled in when it was first created.
     */
    object MissingCurrentPageExcption : MedicationPlanXMLParserException("If the pageCount is > 1 then the current page can not be null.")

    object MissingPageCountException : MedicationPlanXMLParserException("Missing attribute pageCount in medication plan.")

    object MissingIdException : MedicationPlanXMLParserException("The handed over medication plan page does not contain an id.")

    object UnsupportedVersionException : MedicationPlanXMLParserException("The version of the handed over medication plan is not supported.")

    object MissingPageCountExcption : MedicationPlanXMLParserException("If the currentPage is > 1 then the pageCount can not be null.")

    object DifferentPlansException : MedicationPlanXMLParserException("The handed over XML is about a different medication plan. Reset the parser or scan a correct plan.")

    object MedicationPlanCompleteException : MedicationPlanXMLParserException("The parsed medication plan is complete. Reset the parser to begin with a new one.")
}
