package com.ibm.ega.medicationplanxml.legacy.models

import java.util.Date

/**
 * Oberhalb einer Medikation können alle Medikationseinnahmen protokolliert werden.
 * In einer Tabelle wird dabei protokolliert ob die Medikation
 * - eingenommen,
 * - nicht eingenommen oder
 * - versehentlich zu vielleicht genommen,
 * worden ist.
 *
 * @property row parent element
 * @property id id of the taking
 * @property status status of the taking (see above)
 * @property date date of the intake e.g. "30.12.2014"
 * @property time time of the intake
 * @property creationDate creation-date of the taking
 */
class Taking: Element<Taking> {
    var row: Row? = null
    var id: Long? = null
    var status: Boolean? = null
    var date: Date? = null
    var time: MedicationTime? = null
    var creationDate: Date? = null

    override fun accept(visitor: Visitor) {
        visitor.visit(this)
    }

    /**
     * The copy has no row and no id, and its creationDate is the current time. date and time point
     * to the same objects as this taking, so changing one also changes the other.
     */
    override fun copy(): Taking {
        val newTaking = Taking()
        newTaking.status = status
        newTaking.date = date
        newTaking.time = time
        newTaking.creationDate = Date()
        return newTaking
    }
}
