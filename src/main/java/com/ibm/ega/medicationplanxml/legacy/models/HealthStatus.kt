package com.ibm.ega.medicationplanxml.legacy.models

import java.util.Date

/**
 * Information about the patients health.
 *
 */
class HealthStatus : Element<HealthStatus> {

    /** The unique identifier of the health status. */
    var id: Long? = null

    /** The medication plan the health status belongs to. */
    var medicationplan: Medicationplan? = null

    /** Allergies. */
    var allergy: String? = null

    /** Pregnant indication. */
    var pregnant: Boolean? = null

    /** Breast feeding indication. */
    var breastfeed: Boolean? = null

    /** Patients weight. */
    var weight: Float? = null

    /** Patients height. */
    var height: Int? = null

    /** Patients creatinine.*/
    var creatinine: Float? = null

    /** Additional information. */
    var text: String? = null

    /** The date when the health status has been created. */
    var creationDate: Date? = null

    /** {@inheritDoc} */
    override fun accept(visitor: Visitor) {

        visitor.visit(this)
    }

    /** {@inheritDoc} */
    override fun copy(): HealthStatus {
        // The copy leaves id and medicationplan null, so it belongs to no plan until a caller
        // assigns one.
        val copy = HealthStatus()
        copy.pregnant = this.pregnant
        copy.breastfeed = this.breastfeed
        copy.allergy = this.allergy
        copy.weight = this.weight
        copy.height = this.height
        copy.creatinine = this.creatinine
        copy.text = this.text
        // The copy gets the current time instead of the source's creation date.
        copy.creationDate = Date()
        return copy
    }
}
