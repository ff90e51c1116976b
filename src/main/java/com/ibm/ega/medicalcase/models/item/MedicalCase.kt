/*
 * Models a user's medical case as an immutable value that exposes its identifiers, metadata and
 * server flag through the provider interfaces it implements. The companion factory builds a blank
 * draft, and isComplete reports it incomplete until a copy with a non-blank name exists. hasEntry
 * matches entries by object id, so entries whose objectId is null never match.
 */
package com.ibm.ega.medicalcase.models.item

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.IsCompleteProvider
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.ServerFlagProvider

/**
 * MedicalCase for a user.
 *
 * @property medicalCaseEntries list of medical case entries.
 * @property name of the medical case.
 */
data class MedicalCase(override val localIdentifier: String,
                       override val identifier: String = "NONE",
                       val name: String?,
                       val note: String?,
                       val color: String?,
                       val image: String?,
                       val insuranceProviderInfo: String?,
                       val medicalCaseEntries: List<MedicalCaseEntry>?,
                       override val serverFlag: ServerFlag = ServerFlag.Empty,
                       override val meta: Meta? = null) :
    EgaIdentifierProvider,
    MetaProvider,
    ServerFlagProvider,
    IsCompleteProvider {

    /**
     * Computed once at construction, so only a copy with a new name changes it; for example, a
     * name of "  " gives false.
     */
    override val isComplete: Boolean = !name.isNullOrBlank()

    companion object {
        // Builds a draft with an empty name and an empty entry list, flagged Preparing, so it
        // starts out incomplete.
        fun create(localId: String) =
            MedicalCase(
                localIdentifier = localId,
                identifier = "NONE",
                name = "",
                note = null,
                color = null,
                image = null,
                insuranceProviderInfo = null,
                medicalCaseEntries = listOf(),
                serverFlag = ServerFlag.Preparing
            )
    }

    /**
     * Checks whether medical case entries contains given entry (id)
     */
    fun hasEntry(objectId: String) = medicalCaseEntries?.find { it.objectId == objectId } != null
}
