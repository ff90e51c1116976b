package com.ibm.ega.medicationplanxml.legacy.models

import java.util.Date

/**
 * Row of a medication plan representing a medication.
 *
 */
class Row : Element<Row> {

    /** The unique identifier of the row. */
    var id: Long? = null

    /** The medication plan this row belongs to. */
    var medicationplan: Medicationplan? = null

    /** The alcoholic strength. */
    var alcoholicStrength: String? = null

    /** The pharmaceutical form code. */
    var pharmaceuticalFormCode: String? = null

    /** The pharmaceutical form abbreviation. */
    var pharmaceuticalFormAbbrev: String? = null

    /** The pharmaceutical form name. */
    var pharmaceuticalFormName: String? = null

    /** The pharmaceutical form category. */
    var pharmaceuticalFormCategory: PharmaceuticalFormCategory? = null

    /** The taking frequency; e.g. "täglich". */
    var takingFrequency: Int? = null

    /** The taking type; e.g. "morgens". */
    var takingType: TakingType? = null

    /** The dosage units code. */
    var dosageUnitCode: String? = null

    /** The dosage in the morning. */
    var dosageMorning: String? = null

    /** The dosage at noon. */
    var dosageNoon: String? = null

    /** The dosage in the evening. */
    var dosageEvening: String? = null

    /** The dosage at the night. */
    var dosageNight: String? = null

    /** Special dosage. */
    var dosageSpecial: String? = null

    /** The dosage unit. */
    var dosageUnitFreeText: String? = null

    /** The reason why the drug is prescribed. */
    var reason: String? = null

    /** The date when the row is valid from. */
    var validDate: Date? = null

    /** The expiry date. */
    var expireDate: Date? = null

    /** The name of the medication. */
    var name: String? = null

    /** The medication's manufacturer. */
    var manufacturer: String? = null

    /** Additional information. */
    var generalNote: String? = null

    /** Additional information concerning the storage of the medication. */
    var storageNote: String? = null

    /** The package size. */
    var packagingSize: String? = null

    /** The Pharmazentralnummer.*/
    var pzn: String? = null

    /** The formulation. */
    var formulation: String? = null

    /** Additional information. */
    var text: String? = null

    /** Indication if the medication requires a recipe. */
    var prescriptionRequirement: PrescriptionRequirement? = null

    /** The subheading code. */
    var subheadingCode: String? = null

    /** The subheading text. */
    var subheadingText: String? = null

    /** The relative position of the row. */
    var position: Int? = null

    /** The type of the row. Either a section or a medication entry. */
    var type: RowType? = null

    /** Cautions. */
    var ingestionNote: String? = null


    /** Any additional row. */
    var additionalRow: String? = null

    /** The date when the row has been created. */
    var creationDate: Date? = null

    /** Classification number within the Bundesausschuss. */
    var famKey: String? = null

    /** Contraindication. */
    var contraindication: String? = null

    /** Effectiveness. */
    var effectiveness: String? = null

    /** Important notes. */
    var importantNote: String? = null

    /** The auto-generated list with takings. */
    var takings: Collection<Taking>? = null

    /** The list with active ingredients. */
    var ingredients: Collection<Ingredient>? = null

    /** The list with excipients. */
    var excipients: Collection<Excipient>? = null

    /** {@inheritDoc} */
    override fun accept(visitor: Visitor) {
        // Excipients, ingredients and takings are visited before the row itself, matching the
        // child-first order in Medicationplan.
        excipients?.forEach { e -> e.accept(visitor) }
        ingredients?.forEach { i -> i.accept(visitor) }
        takings?.forEach { t -> t.accept(visitor) }

        visitor.visit(this)
    }

    /** {@inheritDoc} */
    override fun copy(): Row {
        // Copies only the scalar fields: id, medicationplan, takings, ingredients and excipients
        // stay null. The copy must be attached to a plan, and its collections filled, before it
        // takes part in a visit.
        val copy = Row()
        copy.alcoholicStrength =  this.alcoholicStrength
        copy.pharmaceuticalFormCode =  this.pharmaceuticalFormCode
        copy.pharmaceuticalFormAbbrev =  this.pharmaceuticalFormAbbrev
        copy.pharmaceuticalFormName =  this.pharmaceuticalFormName
        copy.pharmaceuticalFormCategory = this.pharmaceuticalFormCategory
        copy.takingFrequency = this.takingFrequency
        copy.takingType = this.takingType
        copy.dosageUnitCode = this.dosageUnitCode
        copy.dosageMorning = this.dosageMorning
        copy.dosageNoon = this.dosageNoon
        copy.dosageEvening =  this.dosageEvening
        copy.dosageNight =  this.dosageNight
        copy.dosageSpecial = this.dosageSpecial
        copy.dosageUnitFreeText =  this.dosageUnitFreeText
        copy.reason = this.reason
        // The same Date instances are shared with the source, so mutating one changes both rows.
        copy.validDate = this.validDate
        copy.expireDate = this.expireDate
        copy.name = this.name
        copy.manufacturer = this.manufacturer
        copy.generalNote = this.generalNote
        copy.storageNote = this.storageNote
        copy.packagingSize = this.packagingSize
        copy.pzn = this.pzn
        copy.formulation = this.formulation
        copy.text = this.text
        copy.prescriptionRequirement = this.prescriptionRequirement
        copy.subheadingCode = this.subheadingCode
        copy.subheadingText = this.subheadingText
        copy.position = this.position
        copy.type = this.type
        copy.ingestionNote = this.ingestionNote
        copy.additionalRow = this.additionalRow
        // Unlike every other field, creationDate is not copied; it is the time the copy was made.
        copy.creationDate = Date()
        copy.famKey = this.famKey
        copy.contraindication = this.contraindication
        copy.effectiveness = this.effectiveness
        copy.importantNote = this.importantNote
        return copy
    }
}
