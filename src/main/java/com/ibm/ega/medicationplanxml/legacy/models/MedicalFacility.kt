/*
 * Mutable facility record belonging to a Medicationplan. It holds name, address and contact fields
 * plus the identifiers laNr, idf and kik, all as plain strings. printDate is also kept as text.
 * accept hands the record to a Visitor.
 */
package com.ibm.ega.medicationplanxml.legacy.models

import java.util.Date

/**
 * The doctor's practice, hospital or pharmacy that printed the medication plan.
 */
class MedicalFacility : Element<MedicalFacility> {
    var id: Long? = null
    var medicationplan: Medicationplan? = null
    var name: String? = null
    var laNr: String? = null
    var idf: String? = null
    var street: String? = null
    var postalCode: String? = null
    var city: String? = null
    var phone: String? = null
    var mail: String? = null
    var kik: String? = null
    var printDate: String? = null
    var creationDate: Date? = null

    override fun accept(visitor: Visitor) {
        visitor.visit(this)
    }

    /**
     * Every text field is carried over, but id and the medicationplan link stay null and
     * creationDate is set to now, so the copy is attached to no plan.
     */
    override fun copy(): MedicalFacility {
        val copy = MedicalFacility()
        copy.name = this.name
        copy.laNr = this.laNr
        copy.idf = this.idf
        copy.street = this.street
        copy.postalCode = this.postalCode
        copy.city = this.city
        copy.phone = this.phone
        copy.mail = this.mail
        copy.kik = this.kik
        copy.printDate = this.printDate
        copy.creationDate = Date()
        return copy
    }
}
