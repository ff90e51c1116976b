/*
 * Mutable patient record of a Medicationplan holding egk, name parts, birthday as text and a Sex
 * value. accept hands it to a Visitor.
 */
package com.ibm.ega.medicationplanxml.legacy.models

import java.util.Date

/**
 * The patient a medication plan is made out for.
 */
class Patient : Element<Patient> {
    var id: Long? = null
    var medicationplan: Medicationplan? = null
    var egk: String? = null
    var firstname: String? = null
    var lastname: String? = null
    var birthday: String? = null
    var sex: Sex? = null
    var affix: String? = null
    var prefix: String? = null
    var title: String? = null
    var creationDate: Date? = null

    override fun accept(visitor: Visitor) {
        visitor.visit(this)
    }

    /**
     * Copies every personal field, Sex included, but leaves id and the medicationplan link null
     * and gives the copy a fresh creationDate.
     */
    override fun copy(): Patient {
        val copy = Patient()
        copy.egk = this.egk
        copy.firstname = this.firstname
        copy.lastname = this.lastname
        copy.birthday = this.birthday
        copy.sex = this.sex
        copy.affix = this.affix
        copy.prefix = this.prefix
        copy.title = this.title
        copy.creationDate = Date()
        return copy
    }
}
