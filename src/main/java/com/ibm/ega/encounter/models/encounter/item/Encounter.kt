/*
 * Models one encounter as a data class that exposes its identifiers, metadata, server flag and
 * completeness through shared provider interfaces, with a factory for new drafts.
 */
package com.ibm.ega.encounter.models.encounter.item

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.IsCompleteProvider
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.Organization
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.communication.models.items.ServerFlagProvider

/**
 * Only localIdentifier, practitioner and organization lack defaults; isComplete sits outside the
 * constructor, so equals and copy ignore it, though each copy recomputes it.
 */
data class Encounter(
    override val localIdentifier: String,
    override val identifier: String = "NONE",
    var type: CodeableConcept? = null,
    val period: Period? = null,
    val status: EncounterStatus? = null,
    val practitioner: Practitioner?,
    val organization: Organization?,
    val hospital: HospitalData? = null,
    override val serverFlag: ServerFlag = ServerFlag.Empty,
    override val meta: Meta? = null
): EgaIdentifierProvider, MetaProvider, ServerFlagProvider, IsCompleteProvider {

    // An encounter counts as complete once a practitioner is set.
    override val isComplete: Boolean = practitioner != null

    companion object {
        /**
         * Builds a draft with null practitioner and organization, so isComplete is false, flagged
         * ServerFlag.Preparing, with identifier left at its default.
         */
        fun create(localId: String) = Encounter(
            localId,
            practitioner = null,
            organization = null,
            serverFlag = ServerFlag.Preparing
        )
    }
}
