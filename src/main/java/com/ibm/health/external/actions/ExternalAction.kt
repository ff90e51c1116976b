package com.ibm.health.external.actions

import com.google.firebase.messaging.RemoteMessage

/**
 * An action that reaches the app from outside, handled by [ExternalActionCoordinator].
 */
sealed class ExternalAction {
    /**
     * A push message without a notification payload; its data is handled without showing anything.
     */
    class SilentNotification(val message: RemoteMessage) : ExternalAction()
}
