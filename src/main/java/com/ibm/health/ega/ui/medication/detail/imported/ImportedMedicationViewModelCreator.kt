/*
 * Turns an imported MedicationItem and its MedicationClaim into what a detail screen shows: a
 * header configuration, a list of labelled text rows and an optional costs table. Each row builder
 * returns null when its source data is missing or blank. That lets createPresentationList drop it
 * with listOfNotNull and keep only filled rows, each followed by a spacer. The class holds no
 * state, so its methods may be called in any order.
 */
package com.ibm.health.ega.ui.medication.detail.imported

import androidx.annotation.StringRes
import com.ibm.ega.android.common.util.takeIfNotEmpty
import com.ibm.ega.android.communication.models.items.MedicationClaim
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.communication.models.items.Quantity
import com.ibm.ega.android.communication.models.items.QuantityUnit
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.android.medication.models.medication.item.Pharmacy
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.recyclerview.detailview.DetailViewPresentation
import com.ibm.health.ega.ui.common.util.formatted
import com.ibm.health.ega.ui.common.util.isUpArrow
import com.ibm.health.ui.detailview.header.config.DetailHeaderConfiguration
import com.ibm.health.ui.util.formatted
import com.ibm.health.ui.util.date
import java.time.LocalDate

class ImportedMedicationViewModelCreator {

    /**
     * The title is the trade name and the subtitle is the prescriber's name text. The last
     * argument is the author's isUpArrow flag, which is null when meta or author is absent.
     */
    fun createHeader(medicationItem: MedicationItem): DetailHeaderConfiguration {
        return DetailHeaderConfiguration(
            medicationItem.tradeName,
            getMedicationHeaderSubtitle(medicationItem),
            R.string.ega_entry_source_imported_subtitle,
            medicationItem.meta?.author?.isUpArrow
        )
    }

    fun createPresentationList(medicationItem: MedicationItem): List<DetailViewPresentation> {
        val presentationList = mutableListOf<DetailViewPresentation>()
        // The order here fixes the order on screen; listOfNotNull removes every builder that
        // returned null, so an item with only a PZN yields a single row.
        val itemList = listOfNotNull(
            createEntry(
                R.string.ega_medication_purchase_label,
                medicationItem.whenHandedOver?.date?.formatted()
            ),
            createPractitionerEntry(R.string.ega_medication_doctor_label, medicationItem.prescriber),
            createModeOfDeliveryEntry(medicationItem),
            createEntry(R.string.ega_medication_manufacturer_label, medicationItem.manufacturer),
            createEntry(R.string.ega_medication_dosageform_label, medicationItem.form?.text),
            createEntry(R.string.ega_medication_substances_label, medicationItem.ingredients.text),
            createEntry(R.string.ega_medication_pzn_label, medicationItem.pzn),
            createEntry(R.string.ega_medication_size_detail_label, medicationItem.packageSize?.text),
            createNumberOfPacksEntry(medicationItem.quantity),
            createPrescribedDate(R.string.ega_medication_prescription_date_label, medicationItem.authoredOn),
            createPharmacyEntry(R.string.ega_medication_pharmacy_label, medicationItem.pharmacy),
            createEntry(R.string.ega_medication_note_label, medicationItem.note)
        )

        // A spacer follows every row, including the last, so three filled rows give six entries.
        itemList.forEach {
            presentationList.add(it)
            presentationList.add(
                DetailViewPresentation.EmptySpaceViewPresentation(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_three)
            )
        }

        return presentationList
    }

    fun createCostsItem(
        title: String,
        medicationClaim: MedicationClaim
    ): List<DetailViewPresentation>? {
        // An empty detail list yields null through takeIfNotEmpty, so no costs section is built.
        return medicationClaim.detail.takeIfNotEmpty()?.let { list ->
            val textList = mutableListOf<String>()
            val moneyList = mutableListOf<String?>()

            list.forEach {
                // A detail with blank text is skipped together with its amount, which keeps
                // textList and moneyList aligned by index so the two joined columns line up; a
                // missing amount becomes an empty line.
                it.text.takeIfNotBlank()?.let { text ->
                    textList.add(text)
                    moneyList.add(it.money?.text ?: "")
                }
            }

            // If every detail had blank text, null is returned instead of an empty table.
            textList.takeIfNotEmpty()?.let { nonEmptyTextList ->
                listOf<DetailViewPresentation>(
                    DetailViewPresentation.EmptySpaceViewPresentation(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_three),
                    DetailViewPresentation.TableSummaryViewDetailPresentation(
                        title,
                        nonEmptyTextList.joinToString("\n"),
                        moneyList.joinToString("\n"),
                        com.ibm.ibmhealth_ui_common.R.color.ega_hui_backgroundPrimary
                    )
                )
            }
        }
    }

    /**
     * When the unit is set, the row shows quantity.text rather than valueText.
     */
    fun createNumberOfPacksEntry(quantity: Quantity?): DetailViewPresentation? {
        // A quantity without valueText produces no row at all.
        val valueText = quantity?.valueText ?: return null
        // Without a unit the value is shown as a number of pieces
        return quantity.unit?.value.takeIfNotBlank()
            ?.let { createEntry(R.string.ega_medication_packages_label, quantity.text) }
            ?: createEntry(
                R.string.ega_medication_packages_label,
                "$valueText ${QuantityUnit.PIECE.value}"
            )
    }

    fun createModeOfDeliveryEntry(medicationItem: MedicationItem): DetailViewPresentation? =
        medicationItem.isOverTheCounter?.takeIf { !it }?.let {
            DetailViewPresentation.TextViewDetailResourcePresentation(
                title = R.string.ega_medication_prescription_detail_label,
                value = R.string.ega_medication_prescription_form_label
            )
        }

    /**
     * Null or blank values produce no row, which is what lets the list builder filter out missing
     * fields.
     */
    fun createEntry(@StringRes title: Int, value: String?): DetailViewPresentation.TextViewDetailPresentation? =
        value.takeIfNotBlank()?.let {
            DetailViewPresentation.TextViewDetailPresentation(
                title,
                it
            )
        }

    fun createPharmacyEntry(
        @StringRes title: Int,
        pharmacy: Pharmacy?
    ): DetailViewPresentation? {
        // A pharmacy without a name is dropped even if it has an address; with an address, the
        // name and the formatted address go on separate lines.
        val name = pharmacy?.name ?: return null
        return pharmacy.address
            ?.formatted()
            ?.let { formattedAddress ->
                createEntry(title, "$name\n$formattedAddress")
            }
            ?: createEntry(title, name)
    }

    fun createPrescribedDate(
        @StringRes title: Int,
        authoredOn: LocalDate?
    ): DetailViewPresentation? =
        authoredOn?.let { createEntry(title, it.formatted()) }

    fun createPractitionerEntry(
        @StringRes title: Int,
        prescriber: Practitioner?
    ): DetailViewPresentation? {
        // A row is built only when both the name and its text exist. The lines are name, address
        // and qualification code text, and the qualification appears only when an address is
        // present.
        val prescriberName = prescriber?.name ?: return null
        val name = prescriberName.text ?: return null
        return prescriber.address
            ?.formatted()
            ?.let { formattedAddress ->
                prescriber.qualification?.code?.text
                    ?.let {
                        createEntry(title, "$name\n$formattedAddress\n$it")
                    }
                    ?: createEntry(title, "$name\n$formattedAddress")
            }
            ?: createEntry(title, name)
    }

    /**
     * Returns null when the prescriber or the name is missing; it shares its source with the first
     * line of the practitioner row.
     */
    private fun getMedicationHeaderSubtitle(medicationItem: MedicationItem) = medicationItem.prescriber?.name?.text
}
