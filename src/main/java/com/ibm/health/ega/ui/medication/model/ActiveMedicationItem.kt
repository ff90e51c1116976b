/*
 * Holds one active medication entry in serializable form, with most fields optional. At
 * construction it derives the time of day from the dosage, and it also picks a hint. On first
 * access it lazily builds a dosage string from the dosage text or dose quantity.
 */
package com.ibm.health.ega.ui.medication.model

import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.health.common.utils.takeIfNotBlank
import java.io.Serializable
import java.text.DecimalFormat

data class ActiveMedicationItem(
    val identifier: String?,
    val isSelfAdded: Boolean,
    val tinyHeader: String? = null,
    val title: String? = null,
    val practitioner: Practitioner? = null,
    val isPrescriptionOnly: Boolean? = null,
    val manufacturer: String? = null,
    val substance: String? = null,
    val dosageForm: String? = null,
    val packageSize: String? = null,
    val packageQuantity: String? = null,
    val dosage: Dosage? = null,
    val effectivePeriod: Period? = null,
    val hint: String? = null,
    val pzn: String? = null,
    val altTitle: String? = null,
    val isJustHint: Boolean? = false,
    val isMedPlanMisc: Boolean? = null,
    val showPznHint: Boolean = false
) : Serializable {

    /**
     * Computed once at construction, and MISC when there is no dosage. This value decides which
     * branch displayDosage takes.
     */
    val medicationDaytime: MedicationDaytime =
        dosage?.let { MedicationDaytime.from(it) } ?: MedicationDaytime.MISC

    // Prefers the dosage text; falls back to the formatted dose quantity with its unit
    val displayDosage by lazy {
        dosage?.run {
            // When this branch yields null, for example a non-MISC daytime without a unit, the
            // elvis falls back to the dose quantity.
            takeIfNotBlank(this.text)?.let { primaryText ->
                val secondaryText = when {
                    medicationDaytime != MedicationDaytime.MISC -> doseQuantity?.unit?.value?.let { unit ->
                        "$primaryText $unit"
                    }
                    !isDefaultDosage() -> text?.capitalize()
                    else -> null
                }
                secondaryText
            } ?: doseQuantity?.let {
                // A zero value yields null. A value of 2.5 with unit "mg" gives "2.5 mg", and
                // 1.23456 is shown as "1.235", at most three decimals.
                it.value?.takeIf { value -> value != 0.0 }?.let { value ->
                    "${DecimalFormat("0.###").format(value)} ${doseQuantity?.unit?.value ?: ""}"
                }
            }
        }
    }

    /**
     * The item's own hint wins over the patient instruction, and blank values count as absent.
     */
    val displayHint: String? = takeIfNotBlank(hint) ?: takeIfNotBlank(dosage?.patientInstruction)
}
