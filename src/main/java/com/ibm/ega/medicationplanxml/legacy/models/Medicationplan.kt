package com.ibm.ega.medicationplanxml.legacy.models

import java.math.BigInteger
import java.util.Date

/**
 * Medication Plan.
 *
 */
class Medicationplan : Element<Medicationplan> {

    /** The unique identifier. */
    var id: Long? = null

    /** The date when this revision is valid from. */
    var validDate: Date? = null

    /** The date when this revision is valid until. */
    var expireDate: Date? = null

    /** The version number. */
    var version: Long? = null

    /** The number of the current page .*/
    var currentPage: Int? = null

    /** The total number of pages. */
    var pageCount: Int? = null

    /** The locale identifier of the medication plan. */
    var locale: String? = null

    /** The globally unique identifier. */
    var guid: BigInteger? = null

    /** The patch number. */
    var patchNumber: Int? = null

    /** All medication rows. */
    var rows: Collection<Row>? = null

    /** The patient. */
    var patient: Patient? = null

    /** The hospital / medical facility. */
    var medicalFacility: MedicalFacility? = null

    /** The patients health status. */
    var healthStatus: HealthStatus? = null


    /** {@inheritDoc} */
    override fun accept(visitor: Visitor) {
        // Children are visited before the plan itself, so by the time visit(this) runs, the
        // patient, health status, facility and every row have been visited.
        patient?.accept(visitor)
        healthStatus?.accept(visitor)
        medicalFacility?.accept(visitor)
        rows?.forEach { r -> r.accept(visitor) }

        visitor.visit(this)
    }

    /** {@inheritDoc} */
    override fun copy(): Medicationplan {
        // Only scalar fields are copied: id, rows, patient, medical facility and health status
        // stay null. The Date and BigInteger references are shared with the source.
        val copy = Medicationplan()
        copy.validDate = this.validDate
        copy.expireDate = this.expireDate
        copy.version = this.version
        copy.currentPage = this.currentPage
        copy.pageCount = this.pageCount
        copy.locale = this.locale
        copy.guid = this.guid
        copy.patchNumber = this.patchNumber
        return copy
    }
}
