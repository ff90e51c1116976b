/*
 * Implements UiTextRepository with both text IDs null; the open class lets subclasses override
 * them.
 */
package com.ibm.health.contract

open class DefaultUiTextRepository : UiTextRepository {
    override val loginLoadingTextId: Int? = null
    override val notificationTruncated30DaysMessage: Int? = null
}
