/*
 * Mutable active-ingredient entry linked to a Row; accept dispatches it to a Visitor.
 */
package com.ibm.ega.medicationplanxml.legacy.models

import java.util.Date

/**
 * An active ingredient of a medication row.
 */
class Ingredient : Element<Ingredient> {
    var id: Long? = null
    var row: Row? = null
    var name: String? = null
    var strength: String? = null
    var creationDate: Date? = null

    override fun accept(visitor: Visitor) {
        visitor.visit(this)
    }

    /**
     * The copy keeps name and strength only; id and row stay null and creationDate is the moment
     * of copying.
     */
    override fun copy(): Ingredient {
        val copy = Ingredient()
        copy.name = this.name
        copy.strength = this.strength
        copy.creationDate = Date()
        return copy
    }
}
