/*
 * Builds ActiveMedicationItem rows from three kinds of input. These are a parsed medication plan
 * composition, a MedicationStatement with its ListItems and an optional resolved medication, and
 * self-added MedicationItems. Each public map method builds items directly. They share private
 * helpers that pick a title through a fallback chain and decide whether that title came from the
 * PZN fallback string, which turns on the PZN hint. Other helpers recover a small header from the
 * list item whose entries reference the statement. The companion's default section titles are
 * filtered out, ignoring case, both as headers and as standalone hints.
 */
package com.ibm.health.ega.ui.medication.list.presentation

import com.ibm.ega.android.communication.converter.ContainedToResourcePractitionerConverter
import com.ibm.ega.android.communication.models.items.ContainedPractitioner
import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.ListItem
import com.ibm.ega.android.communication.models.items.MedicationStatement
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.medicationplanxml.models.item.MedicationPlan
import com.ibm.health.common.android.utils.ResourceProvider
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.medication.model.ActiveMedicationItem

import java.text.DecimalFormat

/**
 * maps medication data to [ActiveMedicationItem]s
 */
class ActiveMedicationMapper internal constructor(
    private val resourceProvider: ResourceProvider,
    private val practitionerConverter: ContainedToResourcePractitionerConverter,
) {

    /**
     * The entries must stay lowercase, because isDefaultTitle lowercases the incoming title before
     * looking it up here.
     */
    companion object {

        /**
         * section titles that are shown neither as header nor as hint
         */
        private val defaultTitles: List<String> = listOf(
            "bedarfsmedikation",
            "dauermedikation",
            "fremdmedikation",
            "facharztmedikation",
            "akutmedikation",
            "intramuskuläre anwendung",
            "besondere anwendung",
            "intravenöse anwendung",
            "anwendung unter die haut",
            "fertigspritze",
            "selbstmedikation",
            "allergiehinweise",
            "wichtige hinweise",
            "wichtige angaben",
            "sehr wichtige angaben",
            "zusätzliche maßnahmen",
            "zu besonderen zeiten anzuwendende medikamente",
            "zeitlich befristet anzuwendende medikamente",
        )
    }

    /**
     * transforms the medication plan composition to a medication list
     *
     * @return one item per dosage, or one item per statement without dosage
     */
    fun mapForMedicationProtocol(composition: MedicationPlan): List<ActiveMedicationItem> {
        // Output order follows section, then list, then statement, and lists whose statements are
        // null add nothing; the mutable buffer is returned as a read-only copy.
        return mutableListOf<ActiveMedicationItem>().apply {
            composition.section.forEach { section ->
                section.lists.forEach { list ->
                    list.statements?.forEach { statement ->
                        addMedicationItem(statement, this, list)
                    }
                }
            }
        }.toList()
    }

    /**
     * Appends to the caller's list instead of returning items. A statement without dosages adds
     * exactly one item, and a statement with N dosages adds N items. For example, 3 dosages give 3
     * items that share the same identifier and title but each carry their own dosage.
     */
    internal fun addMedicationItem(
        statement: MedicationPlan.Statement,
        result: MutableList<ActiveMedicationItem>,
        statementList: MedicationPlan.StatementList
    ) {
        when {
            statement.dosage.isEmpty() -> {
                // Only in the dosage-less branch does a non-empty list title replace the
                // medication title. It also turns the PZN hint off, since that title cannot be the
                // PZN fallback string.
                val title: String? = statementList.title
                ActiveMedicationItem(
                    identifier = statement.medication?.identifier,
                    isSelfAdded = false,
                    title = if (!title.isNullOrEmpty()) title else getTitle(statement.medication),
                    // show PZN-hint only if no title/header exists
                    showPznHint = if (!title.isNullOrEmpty()) false else showPznHint(statement.medication),
                ).also { result += it }
            }
            else -> statement.dosage.forEach { dosage ->
                result += ActiveMedicationItem(
                    identifier = statement.medication?.identifier,
                    isSelfAdded = false,
                    title = getTitle(statement.medication),
                    dosage = dosage,
                    showPznHint = showPznHint(statement.medication),
                )
            }
        }
    }

    /**
     * map a [MedicationStatement] together with its medication, if resolved
     */
    fun mapForMedicationPlan(
        author: List<ContainedPractitioner>,
        statement: MedicationStatement,
        medication: MedicationForMedicationPlan?,
        listItems: List<ListItem>,
        dosage: Dosage
    ) = ActiveMedicationItem(
        // author
        practitioner = author.firstOrNull()
            ?.let { practitionerConverter.to(it) },
        packageSize = medication?.`package`
            ?.content
            ?.firstOrNull()
            ?.let { content ->
                // fall back to the amount if the package label is blank
                content.itemCodeableConcept.text.takeIfNotBlank()
                    ?: content.amount?.value?.let { DecimalFormat("0.###").format(it) }
            },
        // fall back to the statement id if there is no medication identifier
        identifier = medication?.identifier ?: statement.id,
        isSelfAdded = false,
        // restore header if present
        tinyHeader = getTinyHeader(listItems, statement.id),
        title = medication?.let { getTitle(statement, it) },
        isPrescriptionOnly = medication?.isOverTheCounter == false,
        manufacturer = medication?.getManufacturer()?.name,
        substance = medication?.let { getSubstances(it) },
        dosageForm = medication?.form?.text,
        dosage = dosage,
        hint = getHints(dosage, statement),
        pzn = medication?.pzn,
        showPznHint = medication?.let { showPznHint(it) } ?: false,
    )

    /**
     * map [MedicationStatement] by the display of its medication reference only
     */
    fun mapForMedicationPlan(
        statement: MedicationStatement,
        listItems: List<ListItem> = emptyList()
    ) = ActiveMedicationItem(
        identifier = statement.id,
        isSelfAdded = false,
        // restore header if present
        tinyHeader = getTinyHeader(listItems, statement.id),
        altTitle = statement.medicationReference.display
    )

    /**
     * map self-added medications
     */
    fun mapSelfAddedItems(
        medicationItem: MedicationItem,
        statement: MedicationStatement,
        listItems: List<ListItem>,
        dosage: Dosage? = null,
    ) = ActiveMedicationItem(
        identifier = medicationItem.identifier,
        tinyHeader = getTinyHeader(listItems, medicationItem.identifier),
        title = medicationItem.tradeName,
        altTitle = statement.medicationReference.display,
        isSelfAdded = true,
        isPrescriptionOnly = medicationItem.isOverTheCounter == false,
        substance = medicationItem.ingredients.ingredients.joinToString(separator = " "),
        manufacturer = medicationItem.manufacturer,
        packageSize = medicationItem.packageSize?.text,
        packageQuantity = medicationItem.quantity?.text,
        pzn = medicationItem.pzn,
        effectivePeriod = statement.effectivePeriod,
        dosage = dosage
    )

    /**
     * map hints (lists without assigned medications)
     */
    fun mapAsHints(listItems: List<ListItem>) = listItems
        .filter { it.entry.isEmpty() }
        .mapNotNull { item ->
            if (isDefaultTitle(item.title)) return@mapNotNull null

            // Only lists with no entries and a non-default title reach this point. The identifier
            // is null because the hint belongs to no medication. A null title is not a default
            // title, so such a list still becomes a hint with a null altTitle.
            ActiveMedicationItem(
                identifier = null,
                isSelfAdded = false,
                altTitle = item.title,
                isJustHint = true
            )
        }

    /**
     * Puts the patient instruction first, then the note texts in order, joined with ", ". For
     * example, "after meals" and a note "with water" give "after meals, with water". With neither,
     * the result is an empty string.
     */
    private fun getHints(dosage: Dosage, statement: MedicationStatement): String {
        return mutableListOf<String?>().apply {
            dosage.patientInstruction?.let { add(it) }
            statement.note.forEach { add(it.text) }
        }.joinToString()
    }

    /**
     * The reference display takes priority over every field of the resolved medication; an empty
     * display counts as absent and falls through to the medication chain.
     */
    private fun getTitle(statement: MedicationStatement, medication: MedicationForMedicationPlan): String? =
        when {
            !statement.medicationReference.display.isNullOrEmpty() -> statement.medicationReference.display
            else -> getTitle(medication)
        }

    /**
     * Recomputes the title and compares it with the fallback string formatted for code.pzn, so the
     * hint appears only when every earlier title source was missing. If a trade name exists, the
     * strings differ and the result is false. A null medication or PZN also gives false.
     */
    private fun showPznHint(medication: MedicationForMedicationPlan?) =
        medication?.code?.pzn?.let { pzn ->
            getTitle(medication) == resourceProvider.getString(
                R.string.ega_active_medication_missing_medication_title_fallback,
                pzn
            )
        } ?: false

    /**
     * Each branch runs only when the ones before it found nothing. For example, with no trade
     * name, no coding display, two ingredients and form text "Tablette", the result is "Tablette".
     */
    private fun getTitle(medication: MedicationForMedicationPlan?): String? = when {
        medication == null -> null
        !medication.tradeName.isNullOrEmpty() -> medication.tradeName
        // first() cannot throw here, because the check in the condition already found a first
        // coding.
        !medication.code?.coding?.firstOrNull()?.display.isNullOrEmpty() -> medication.code?.coding?.first()?.display
        // Used only when there is exactly one ingredient. This branch returns that ingredient's
        // text even if it is empty, so later fallbacks are skipped.
        medication.ingredient.size == 1 -> medication.ingredient.first().itemCodeableConcept.text
        !medication.form?.text.isNullOrEmpty() -> medication.form?.text
        !medication.code?.pzn.isNullOrEmpty() -> medication.code?.pzn?.let {
            resourceProvider.getString(
                R.string.ega_active_medication_missing_medication_title_fallback,
                it
            )
        }
        else -> null
    }

    /**
     * Formats each ingredient as its text, a space, and the numerator text, then joins them with
     * ", ". An empty ingredient list yields an empty string, not null.
     */
    private fun getSubstances(medication: MedicationForMedicationPlan): String? =
        medication.ingredient.joinToString {
            "${it.itemCodeableConcept.text} ${it.amount?.numerator?.text}"
        }

    /**
     * A list item matches when one of its entries references "#" + id; for example, id "abc"
     * matches reference "#abc". The loop does not stop at the first match, so when several
     * non-default titles match, the last one wins. That title is returned with its first letter
     * capitalized.
     */
    private fun getTinyHeader(list: List<ListItem>, id: String?): String? {
        // Without an id nothing can be matched, so the scan is skipped.
        if (id.isNullOrEmpty()) return null

        var result: String? = null

        list.forEach {
            if (it.entry.any { medication -> medication.reference == "#$id" } && !isDefaultTitle(it.title))
                result = it.title?.capitalize()
        }

        return result
    }

    /**
     * Compares the title in lowercase; a null title never counts as a default title.
     */
    private fun isDefaultTitle(title: String?) = defaultTitles.contains(title?.lowercase())
}
