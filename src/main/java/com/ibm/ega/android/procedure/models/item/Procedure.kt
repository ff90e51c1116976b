/*
 * Holds one procedure record and exposes it through the identifier, meta and server-flag provider
 * interfaces. toReference turns it into a Reference, and the companion's create builds a blank
 * record around a local id.
 */
package com.ibm.ega.android.procedure.models.item

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.communication.models.items.ServerFlagProvider
import java.time.ZonedDateTime

data class Procedure(
    override val localIdentifier: String,
    override val identifier: String,
    val status: ProcedureStatus?,
    val subject: Reference?,
    val context: Reference?,
    val definition: List<ActivityDefinition>,
    val code: CodeableConcept? = null,
    val category: Category? = null,
    override val serverFlag: ServerFlag,
    override val meta: Meta? = null,
    val date: ZonedDateTime? = null,
    val reference: String? = null
) : EgaIdentifierProvider, MetaProvider, ServerFlagProvider {
    /**
     * Pairs the stored reference string with the title of the first definition whose title is
     * non-null, e.g. titles [null, "X", "Y"] give "X"; with no titled definition the second
     * argument is null.
     */
    fun toReference() = Reference(reference, definition.firstOrNull{ it.title!=null }?.title)


    companion object {
        // Fills "NONE" as identifier, UNKNOWN status, no definitions, a category with an empty
        // coding list and the Preparing flag; meta, date and reference keep their null defaults.
        fun create(localId: String) = Procedure(
            localId,
            "NONE",
            ProcedureStatus.UNKNOWN,
            null,
            null,
            emptyList(),
            null,
            category = Category(CodeableConceptItem(emptyList(), "")),
            serverFlag = ServerFlag.Preparing
        )
    }
}
