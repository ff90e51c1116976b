/*
 * Holds the navigation arguments for NotificationHandlerActivity, which carry an optional
 * NotificationType. The type is written to a Parcel as a presence flag followed by the enum name,
 * and the CREATOR reads it back in the same order.
 */
package com.ibm.health.ega.ui.notification

import android.os.Parcel
import android.os.Parcelable

import com.ibm.ega.notification.model.item.NotificationType
import com.ibm.health.common.navigation.android.IntentNav

class NotificationHandlerActivityNav(val notificationType: NotificationType?) : IntentNav(NotificationHandlerActivity::class) {
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // 0 means there is no type and 1 means a name follows; createFromParcel relies on this order.
    if (notificationType == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeString(notificationType.name)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<NotificationHandlerActivityNav> =
      object : Parcelable.Creator<NotificationHandlerActivityNav> {
        override fun createFromParcel(source: Parcel): NotificationHandlerActivityNav {
          // valueOf throws IllegalArgumentException if the parcelled name is not a
          // NotificationType constant.
          val notificationType = if (source.readInt() == 0) null else NotificationType.valueOf(source.readString()!!)
          return NotificationHandlerActivityNav(notificationType)
        }

        override fun newArray(size: Int): Array<NotificationHandlerActivityNav?> {
          return arrayOfNulls(size)
        }
      }
  }
}
