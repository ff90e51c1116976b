/*
 * Models one medication entry with its product data, prescription, pharmacy handover and sync
 * state, as an immutable data class whose defaults leave most fields null. The companion creates a
 * fresh item, and each instance derives a header string and a completeness flag from its own
 * fields. Identifiers, meta and server flag are exposed through the provider interfaces it
 * implements.
 */
package com.ibm.ega.android.medication.models.medication.item

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.IsCompleteProvider
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.Organization
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.communication.models.items.Quantity
import com.ibm.ega.android.communication.models.items.ServerFlagProvider
import com.ibm.ega.android.medication.models.form.MedicationForm
import java.time.LocalDate
import java.time.ZonedDateTime

data class MedicationItem(
    override val localIdentifier: String,
    override val identifier: String = "NONE",
    val quantity: Quantity? = null,
    val isOverTheCounter: Boolean? = null,
    val authoredOn: LocalDate? = null,
    val tradeName: String? = null,
    val form: MedicationForm? = null,
    val manufacturer: String? = null,
    val pzn: String? = null,
    val ingredients: Ingredients = Ingredients(),
    val packageSize: Quantity? = null,
    val prescriber: Practitioner? = null,
    val prescriptionOnBehalfOf: Organization? = null,
    val pharmacy: Pharmacy? = null,
    val whenHandedOver: ZonedDateTime? = null,
    val note: String? = null,
    val isDataFromDataService: Boolean = false,
    override val serverFlag: ServerFlag = ServerFlag.Empty,
    override val meta: Meta? = null
) : EgaIdentifierProvider,
    MetaProvider,
    ServerFlagProvider,
    IsCompleteProvider {

    companion object {
        /**
         * A new item carries only the given local identifier, keeps the default identifier "NONE"
         * and is flagged Preparing, with every other field at its default.
         */
        fun create(localId: String) = MedicationItem(
            localIdentifier = localId,
            serverFlag = ServerFlag.Preparing
        )
        const val NA = "n.a."
    }

    // Prefixes the trade name with the quantity unless the quantity is exactly one
    fun headerText(): String =
        if (quantity != null && quantity.valueText != "1") "${quantity.valueText} x ${tradeName
            ?: ""}" else tradeName ?: ""

    /**
     * This is computed once at construction because it is an initialized property, not a getter,
     * and copy() computes it again for the new instance. It needs a non-empty trade name and a
     * handover time, so tradeName "Aspirin" with whenHandedOver null gives false.
     */
    override val isComplete: Boolean =
        !tradeName.isNullOrEmpty() && whenHandedOver != null
}
