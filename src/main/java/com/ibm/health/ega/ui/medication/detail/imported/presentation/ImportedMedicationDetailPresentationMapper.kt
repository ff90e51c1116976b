/*
 * Turns an imported medication, its optional claim and its linked medical cases into one detail
 * presentation made of display strings. The public mapping method builds each field directly from
 * the medication and hands the costs, medical cases, pharmacy and quantity to private helpers.
 * Those helpers return null or skip entries when the fields they need are missing. The mapper
 * keeps no state, so calls do not depend on each other. A missing source flag becomes false, while
 * a missing over-the-counter flag becomes true.
 */
package com.ibm.health.ega.ui.medication.detail.imported.presentation

import com.ibm.ega.android.common.util.takeIfNotEmpty
import com.ibm.ega.android.communication.models.items.MedicationClaim
import com.ibm.ega.android.communication.models.items.Quantity
import com.ibm.ega.android.communication.models.items.QuantityUnit
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.android.medication.models.medication.item.Pharmacy
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.displayAddress
import com.ibm.health.ega.ui.common.util.displayName
import com.ibm.health.ega.ui.common.util.formatted
import com.ibm.health.ega.ui.common.util.isUpArrow
import com.ibm.health.ui.MedicalCaseEntryPresentation
import com.ibm.health.ui.util.formatted
import com.ibm.health.ui.util.date

class ImportedMedicationDetailPresentationMapper {

    /**
     * Maps the imported [MedicationItem] together with its [MedicationClaim] and the linked [MedicalCase]s
     * to an [ImportedMedicationDetailPresentation].
     */
    fun toPresentation(
        medication: MedicationItem,
        medicationClaim: MedicationClaim?,
        medicalCases: List<MedicalCase>
    ): ImportedMedicationDetailPresentation {

        // The helper returns one pair or null, and its two halves feed costsInfoTitles and
        // costsInfoValues, so those two fields are either both set or both null.
        val costsInfo = buildCostsInfo(medicationClaim)
        val upArrow = medication.meta?.author?.isUpArrow

        return ImportedMedicationDetailPresentation(
            sourceIsUpArrow = upArrow ?: false,
            title = medication.tradeName.orEmpty(),
            subtitle = medication.prescriber?.displayName().orEmpty(),
            sourceResId = R.string.ega_entry_source_imported_subtitle,
            whenHandedOver = medication.whenHandedOver?.date?.formatted(),
            isOverTheCounter = medication.isOverTheCounter ?: true,
            practitioner = medication.prescriber?.displayAddress().orEmpty(),
            manufacturer = medication.manufacturer,
            dosageForm = medication.form?.text,
            ingredients = medication.ingredients.text,
            pzn = medication.pzn,
            packageSize = medication.packageSize?.text,
            quantity = medication.quantity?.buildQuantity(),
            authoredOn = medication.authoredOn?.formatted(),
            pharmacy = medication.pharmacy?.buildPharmacy(),
            note = medication.note,
            costsInfoTitles = costsInfo?.first,
            costsInfoValues = costsInfo?.second,
            medicalCases = mapMedicalCases(medicalCases)
        )
    }

    /**
     * Cases without a name are dropped, so three cases with one nameless case yield two entries.
     */
    private fun mapMedicalCases(medicalCases: List<MedicalCase>) = medicalCases.mapNotNull {
        it.name?.let { caseName -> MedicalCaseEntryPresentation(it.identifier, caseName) }
    }

    /**
     * Details that lack a money text are dropped along with blank-text ones; if every detail is
     * dropped, joining the empty list gives two empty strings rather than null. For example,
     * details ("Price", "10") and ("Copay", "5") give ("Price\nCopay", "10\n5"), so titles and
     * values line up row by row.
     */
    private fun buildCostsInfo(medicationClaim: MedicationClaim?): Pair<String, String>? =
        medicationClaim?.detail?.takeIfNotEmpty()
            // Keeping the text and money text of each detail that has a non-blank text.
            ?.mapNotNull { details ->
                details.text.takeIfNotBlank()?.let { text -> details.money?.text?.let { money -> text to money } }
            }
            // Building pair (text, text) for formatting purpose.
            ?.let {
                // The first element joins the detail texts, the second the money texts.
                it.joinToString(LINE_BREAK_SINGLE) { detail -> detail.first }
                    .let { maxPrice ->
                        maxPrice to it.joinToString(LINE_BREAK_SINGLE) { detail -> detail.second }
                    }
            }

    /**
     * A pharmacy without a name yields null; with a name but no formatted address, only the name
     * is shown.
     */
    private fun Pharmacy.buildPharmacy() = this.name?.let { name ->
        this.address?.formatted()?.let { address ->
            "$name$LINE_BREAK_SINGLE$address"
        } ?: name
    }

    // With a non-blank unit the quantity text is used, otherwise the value is shown in pieces.
    private fun Quantity.buildQuantity() =
        if (this.valueText != null) {
            // Inside let, text is the quantity's own text. For example, valueText "2" with a blank
            // unit gives "2" followed by a space and the piece unit.
            unit?.value.takeIfNotBlank()?.let { text } ?: ("$valueText ${QuantityUnit.PIECE.value}")
        } else {
            null
        }

    companion object {
        /**
         * Used as the separator for both the costs rows and the pharmacy lines.
         */
        private const val LINE_BREAK_SINGLE = "\n"
    }
}
