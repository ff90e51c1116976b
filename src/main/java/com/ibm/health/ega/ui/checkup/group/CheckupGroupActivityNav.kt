/*
 * Carries a checkup group's name and optional code to CheckupGroupActivity as a Parcelable
 * navigation target. writeToParcel and createFromParcel must handle the two strings in the same
 * order.
 */
package com.ibm.health.ega.ui.checkup.group

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.IntentNav

class CheckupGroupActivityNav(val groupName: String, val groupCode: String?) :
    IntentNav(CheckupGroupActivity::class) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(groupName)
        parcel.writeString(groupCode)
    }

    companion object CREATOR : Parcelable.Creator<CheckupGroupActivityNav> {
        override fun createFromParcel(parcel: Parcel): CheckupGroupActivityNav {
            // groupName is written first and declared non-null, so if a null is read back here,
            // the !! throws.
            return CheckupGroupActivityNav(parcel.readString()!!, parcel.readString())
        }

        override fun newArray(size: Int): Array<CheckupGroupActivityNav?> {
            return arrayOfNulls(size)
        }
    }
}
