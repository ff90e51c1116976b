package com.ibm.health.contract

open class DefaultUiTextRepository : UiTextRepository {
    /**
     * Nothing here assigns these, so both getters return null unless a subclass overrides them.
     */
    private var loginLoadingTextId: Int? = null
    private var notificationTruncated30DaysMessage: Int? = null

    override fun getLoginLoadingTextId(): Int? {
        return loginLoadingTextId
    }

    override fun getNotificationTruncated30DaysMessage(): Int? {
        return notificationTruncated30DaysMessage
    }
}
