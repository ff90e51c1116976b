/*
 * Stateless function object that opens the notification service screen from whichever activity it
 * is invoked with.
 */
package com.ibm.health.ega.ui

import androidx.fragment.app.FragmentActivity

import com.ibm.health.common.navigation.android.startActivity
import com.ibm.health.ega.ui.notification.service.NotificationServiceActivityNav

internal object OpenNotificationServiceAction :
    ((FragmentActivity) -> Unit) {
    override fun invoke(activity: FragmentActivity) {
        activity.startActivity(NotificationServiceActivityNav())
    }
}
