/*
 * Mutable history message; copy keeps only the message, leaves id null and stamps a new
 * creationDate.
 */
package com.ibm.ega.medicationplanxml.legacy.models

import java.util.Date

/**
 * A history entry.
 */
class Log : Element<Log> {
    var id: Long? = null
    var message: String? = null
    var creationDate: Date? = null

    override fun accept(visitor: Visitor) {
        visitor.visit(this)
    }

    override fun copy(): Log {
        val copy = Log()
        copy.message = this.message
        copy.creationDate = Date()
        return copy
    }
}
