package com.ibm.ega.notification.model.dto

import com.ibm.health.common.annotations.KeepFields

/**
 * Helper class to mark CouchDocuments as deleted in the database
 */
data class CloudantDeleteObject(val id: String,
                                val revision: String? = "",
                                val deleted: Boolean = true) : KeepFields
