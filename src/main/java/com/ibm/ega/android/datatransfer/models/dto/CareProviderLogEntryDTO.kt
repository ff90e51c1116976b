package com.ibm.ega.android.datatransfer.models.dto

import com.ibm.health.common.annotations.KeepFields

/**
 * A care provider entry in the data exchange backend.
 *
 * @property id the id of the log entry
 * @property revision the revision of the entry
 * @property deleted true if the entry has been deleted in the backend
 * @property type the category of this entry
 * @property userId the user id of the patient
 * @property providerId the id of the care provider
 * @property hospitalChain the hospital chain of the care provider
 * @property created the creation timestamp of the entry
 * @property numberOfRetrievedDocuments the number of retrieved documents
 */
data class CareProviderLogEntryDTO(
    val id: String?,
    val revision: String?,
    val deleted: Boolean?,
    val type: String?,
    val userId: String?,
    val providerId: String?,
    val hospitalChain: String?,
    val created: String?,
    val numberOfRetrievedDocuments: Int?
) : KeepFields
