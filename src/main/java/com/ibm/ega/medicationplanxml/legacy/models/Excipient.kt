/*
 * Mutable excipient entry linked to a Row; accept dispatches it to a Visitor.
 */
package com.ibm.ega.medicationplanxml.legacy.models

import java.util.Date

/**
 * An excipient of a medication row.
 */
class Excipient : Element<Excipient> {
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
    override fun copy(): Excipient {
        val copy = Excipient()
        copy.name = this.name
        copy.strength = this.strength
        copy.creationDate = Date()
        return copy
    }
}
