/*
 * Holds the broadcast action string that every notification intent is built with.
 */
package com.ibm.ega.notification.service

internal object ActionCodes {
    const val ACTION_NOTIFICATION = "com.ibm.ega.notification_action"
}
