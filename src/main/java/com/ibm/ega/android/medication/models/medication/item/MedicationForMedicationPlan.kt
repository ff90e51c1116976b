/*
 * Holds a medication entry for a medication plan, with identity, metadata and server flag supplied
 * through the provider interfaces. The manufacturer is resolved on demand by matching the
 * manufacturer reference against the contained organizations. The PZN is padded on every read, so
 * a code PZN of "1234" reads as "00001234".
 */
package com.ibm.ega.android.medication.models.medication.item

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.ContainedOrganization
import com.ibm.ega.android.communication.models.items.Extension
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.communication.models.items.ServerFlagProvider
import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.health.common.annotations.KeepFields

/**
 * The list fields default to empty lists, so callers can iterate them without null checks.
 */
data class MedicationForMedicationPlan(
    val contained: List<ContainedOrganization> = emptyList(),
    val code: MedicationCode? = null,
    val form: MedicationForm? = null,
    val manufacturerReference: Reference? = null,
    val ingredient: List<Ingredient> = emptyList(),
    val isOverTheCounter: Boolean? = null,
    val extension: List<Extension> = emptyList(),
    val status: String? = null,
    val revision: String? = null,
    val `package`: Package? = null,
    override val identifier: String = "NONE",
    override val localIdentifier: String = "NONE",
    override val meta: Meta? = null,
    override val serverFlag: ServerFlag = ServerFlag.Empty
) : EgaIdentifierProvider, MetaProvider, ServerFlagProvider, KeepFields {
    /**
     * The non-null id check stops a missing reference from matching an organization that has no
     * id. It returns null when nothing matches.
     */
    fun getManufacturer() = contained.find { (manufacturerReference?.id == it.id) && (it.id != null) }

    // PZN is left-padded with zeros to eight digits
    val pzn: String?
        get() = code?.pzn?.padStart(8, '0')
    /**
     * Computed once at construction, unlike pzn. It falls back to the first package content item's
     * text only when the code text is null.
     */
    val tradeName: String? =
        code?.text ?: `package`?.content?.firstOrNull()?.itemCodeableConcept?.text


}
