/*
 * Maps medication data between three shapes: a data-service AbdaMedication, the MedicationEntity
 * used while entering a medication, and the MedicationItem model. abdaMedicationToEntity prefills
 * an entity from a data-service lookup. entityToMedicationItem and medicationItemToEntity convert
 * in both directions between entity and item. The package count is stored one lower in the entity
 * than in the item, and the two directions add or subtract that one so a round trip keeps it. The
 * mapper holds no state, so calls can happen in any order.
 */
package com.ibm.health.ega.ui.medication.util

import com.ibm.ega.android.communication.models.items.HumanName
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.communication.models.items.Quantity
import com.ibm.ega.android.communication.models.items.QuantityUnit
import com.ibm.ega.android.medication.models.abda.AbdaMedication
import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.ega.android.medication.models.medication.item.Ingredients
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.android.medication.models.medication.item.Pharmacy
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.common.util.parseAbdaQuantity
import com.ibm.health.ega.ui.common.util.toDoubleWithPrecision
import com.ibm.health.ega.ui.common.util.toStringWithTrimmedPrecision
import com.ibm.health.ega.ui.medication.entryflow.MedicationEntity
import com.ibm.health.ui.util.toZoneDateTime
import java.time.LocalDate
import java.time.LocalDateTime

/**
 * Each mapping returns a copy of the passed entity or item, so fields it does not set keep their
 * existing values.
 */
class EgaMedicationMapper {

    /**
     * Overwrites the entity's title, prescription flag, manufacturer, form, package quantity,
     * unit, ingredients and pzn with ABDA values. It marks the entity as coming from the data
     * service.
     */
    fun abdaMedicationToEntity(
        abda: AbdaMedication,
        medicationFormList: List<MedicationForm>?,
        medicationEntity: MedicationEntity
    ): MedicationEntity {
        // Tries the long administration form first. The first form whose text contains it,
        // ignoring case, is used, with its text replaced by the long form. For example, ABDA
        // "tablet" matching list entry "Film-coated tablet" yields that form with text "tablet".
        // Only if that gives nothing is the category matched the same way, and the long form then
        // replaces the text only when it is not blank. A null form list always gives a null
        // dosageForm.
        val dosageForm = abda.administrationFormLong?.let { abdaAdministrationFormLong ->
            medicationFormList?.find {
                // The list entry must contain the ABDA string, not the other way round, so a
                // longer ABDA text than any entry finds nothing.
                it.text.contains(abdaAdministrationFormLong, ignoreCase = true)
            }?.copy(text = abdaAdministrationFormLong)
        } ?: abda.category?.let { abdaCategory ->
            medicationFormList?.find { it.text.contains(abdaCategory, ignoreCase = true) }
                ?.let { dosageForm ->
                    dosageForm.copy(text = abda.administrationFormLong.takeIfNotBlank()
                        ?: dosageForm.text)
                }
        }

        // The package quantity is parsed by parseAbdaQuantity and reformatted with one-digit
        // trimmed precision. Ingredients are joined as "name amount" strings, and a missing
        // ingredient list falls back to an empty Ingredients text.
        return medicationEntity.copy(
            title = abda.longName ?: "",
            prescriptionIsRequired = abda.prescriptionOnly,
            manufacturer = abda.vendor,
            dosageForm = dosageForm,
            packageQuantity = abda.noOfUnits?.parseAbdaQuantity()?.toStringWithTrimmedPrecision(1),
            unit = abda.unitType?.let { getUnit(it) },
            ingredients = abda.activeIngredients?.let { activeIngredients ->
                Ingredients(activeIngredients.map { "${it.name} ${it.amount}" }).text
            } ?: Ingredients().text,
            pharmaceuticalNumber = abda.pzn,
            isFromDataService = true
        )
    }

    /**
     * isOverTheCounter is the inverse of prescriptionIsRequired, and null stays null. authoredOn is
     * set to today on every call.
     */
    fun entityToMedicationItem(
        medicationStore: MedicationEntity,
        medicationItem: MedicationItem
    ) = medicationItem.copy(
        quantity = getQuantity(medicationStore.quantityOfPackages, PIECE_UNIT),
        isOverTheCounter = medicationStore.prescriptionIsRequired?.not(),
        authoredOn = LocalDate.now(),
        tradeName = medicationStore.title,
        form = medicationStore.dosageForm?.let { MedicationForm(emptyList(), it.text) },
        manufacturer = medicationStore.manufacturer,
        pzn = medicationStore.pharmaceuticalNumber,
        ingredients = medicationStore.ingredients?.let { Ingredients(listOf(it)) }
            ?: Ingredients(),
        packageSize = getPackageSize(medicationStore.packageQuantity, medicationStore.unit),
        prescriber = getPractitioner(medicationStore.prescriber),
        pharmacy = medicationStore.pharmacy?.let { Pharmacy(it, null) },
        whenHandedOver = medicationStore.dateTime?.toZoneDateTime(),
        note = medicationStore.note,
        isDataFromDataService = medicationStore.isFromDataService
    )

    /**
     * Returns the item's fields to the entity for editing. A missing hand-over time becomes the
     * current time. The quantity is reduced by one to undo getQuantity: item 3.0 becomes entity
     * 2.0, which maps back to 3.0. The package value is stored through toString, so 20.0 becomes
     * "20.0".
     */
    fun medicationItemToEntity(
        medicationEntity: MedicationEntity,
        medication: MedicationItem,
        unitPosition: Int?
    ) = medicationEntity.copy(
        medicationId = medication.localIdentifier,
        dateTime = medication.whenHandedOver?.toLocalDateTime() ?: LocalDateTime.now(),
        title = medication.tradeName ?: "",
        prescriptionIsRequired = medication.isOverTheCounter?.not(),
        manufacturer = medication.manufacturer,
        dosageForm = medication.form,
        packageQuantity = medication.packageSize?.value?.toString(),
        quantityOfPackages = medication.quantity?.value?.minus(1),
        ingredients = medication.ingredients.text,
        pharmaceuticalNumber = medication.pzn,
        prescriber = medication.prescriber?.name?.text,
        pharmacy = medication.pharmacy?.name,
        note = medication.note,
        unit = medication.packageSize?.unit?.value,
        isFromDataService = medication.isDataFromDataService,
        unitPosition = unitPosition
    )

    /**
     * Adds one to the entity's count and always uses the piece unit: 2.0 becomes Quantity(3.0,
     * piece). A null count gives a null quantity.
     */
    private fun getQuantity(quantityOfPackages: Double?, unitString: String) = quantityOfPackages?.let {
        Quantity(value = it + 1, unit = QuantityUnit.fromValue(unitString))
    }

    private fun getPackageSize(packageQuantity: String?, unit: String?) = if (packageQuantity != null && unit != null)
        Quantity(packageQuantity.toDoubleWithPrecision(1) ?: 0.0, QuantityUnit.fromValue(unit))
    else null

    /**
     * Only the last HumanName argument receives the name, and a null name gives no practitioner.
     */
    private fun getPractitioner(name: String?) = name?.let {
        Practitioner(name = HumanName(null, null, null, it))
    }

    companion object {
        /**
         * The piece abbreviation used in ABDA unit types, which getUnit replaces with PIECE_UNIT.
         */
        private const val PIECE_ABDA_UNIT = "St"
        /**
         * Unit text for pieces, used both for the package count in getQuantity and as the mapped
         * ABDA piece unit.
         */
        private const val PIECE_UNIT = "Stück"

        /**
         * "St" maps directly to "Stück". Any other unit type passes through QuantityUnit.fromValue
         * and is stored as that unit's value.
         */
        private fun getUnit(abdaUnitType: String): String =
            if (abdaUnitType == PIECE_ABDA_UNIT) PIECE_UNIT
            else QuantityUnit.fromValue(abdaUnitType).value
    }
}
