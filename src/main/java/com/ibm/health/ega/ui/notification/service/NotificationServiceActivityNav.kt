/*
 * Navigation target that starts NotificationServiceActivity through an intent and carries no
 * arguments. To pass through a Parcel, it writes and reads back a single marker int.
 */
package com.ibm.health.ega.ui.notification.service

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.IntentNav

class NotificationServiceActivityNav : IntentNav(NotificationServiceActivity::class) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NotificationServiceActivityNav> = Creator()
    }

    class Creator : Parcelable.Creator<NotificationServiceActivityNav> {
        /**
         * Reads exactly the one int that writeToParcel wrote, so the parcel's read position stays
         * in step.
         */
        override fun createFromParcel(parcel: Parcel): NotificationServiceActivityNav {
            // Marker int, no other state is stored
            parcel.readInt()
            return NotificationServiceActivityNav()
        }

        override fun newArray(size: Int): Array<NotificationServiceActivityNav?> =
            arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Marker int, no other state is stored
        out.writeInt(1)
    }
}
