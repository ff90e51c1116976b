/*
 * Creates and deletes Android notification channels through the system NotificationManager, which
 * is looked up from the context on each call. createNotificationChannels registers three channels
 * with fixed IDs: a high-importance generic remote channel, and immunization and checkup channels
 * at default importance with German names and descriptions. The public ID fields let other code
 * post notifications to these channels.
 */
package com.ibm.health.ega.ui.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

class NotificationChannelManager(
  private val context: Context
) {

  private fun getNotificationManager() =
    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

  val immunizationChannelId = "com.ibm.ega.immun_channel"
  private val immunizationChannelName = "Impfung"

  val checkupChannelId = "com.ibm.ega.checkup_channel"
  private val checkUpChannelName = "Vorsorge"

  /**
   * createNotificationChannels does not create a channel with this ID.
   */
  val medicationReminderChannelId = "com.ibm.ega.medication_reminder_channel"

  fun createNotificationChannels() {
    createGenericRemoteNotificationChannel()
    createImmunizationNotificationChannel()
    createCheckupNotificationChannel()
  }

  /**
   * Any channel ID can be passed, including ones not defined in this class.
   */
  fun deleteChannel(channelId: String) {
    getNotificationManager().deleteNotificationChannel(channelId)
  }

  private fun createImmunizationNotificationChannel() {
    val broadcastChannel = NotificationChannel(
        immunizationChannelId,
        immunizationChannelName,
        NotificationManager.IMPORTANCE_DEFAULT
      )
      .apply {
        description = "Notification Channel für Impfungen"
      }
    // If a channel with this ID already exists, Android only updates its name and description and
    // keeps the user's importance settings.
    getNotificationManager().createNotificationChannel(broadcastChannel)
  }

  private fun createCheckupNotificationChannel() {
    val broadcastChannel = NotificationChannel(
        checkupChannelId,
        checkUpChannelName,
        NotificationManager.IMPORTANCE_DEFAULT
      )
      .apply {
        description = "Notification Channel für Vorsorgen"
      }
    getNotificationManager().createNotificationChannel(broadcastChannel)
  }

  private fun createGenericRemoteNotificationChannel() {
    // Unlike the other channels, this ID is not exposed as a field.
    val newChannel = NotificationChannel(
      "ePA_Notification",
      "ePA",
      NotificationManager.IMPORTANCE_HIGH
    )

    val notificationManager = getNotificationManager()
    notificationManager.createNotificationChannel(newChannel)
  }
}
