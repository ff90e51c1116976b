package com.ibm.ega.android.datatransfer.models

/**
 * Log entry for a care provider.
 */
data class CareProviderLogEntry(
    /** Access Log ID */
    val id: String,
    /** Object Revision */
    val revision: String,
    /** Marked as Deleted */
    val deleted: Boolean,
    /** Log Entry type */
    val type: String,
    /** User ID */
    val userId: String,
    /** Health Care Provider ID */
    val providerId: String,
    /** Health Care Provider Hospital Chain */
    val hospitalChain: String,
    /** Creation timestamp of the entry */
    val created: String,
    /** Number of retrieved documents */
    val numberOfRetrievedDocuments: Int
)
