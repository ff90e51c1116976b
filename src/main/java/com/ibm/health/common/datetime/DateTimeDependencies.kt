/*
 * Supplies the formatter set, and is open so subclasses can replace it.
 */
package com.ibm.health.common.datetime

open class DateTimeDependencies {

    open val formatters: DateFormatters = DefaultDateFormatters()
}
