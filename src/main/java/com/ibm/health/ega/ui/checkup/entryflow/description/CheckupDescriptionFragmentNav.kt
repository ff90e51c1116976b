/*
 * Describes navigation to CheckupDescriptionFragment without carrying any arguments. Parceling
 * writes one fixed int, and the CREATOR reads and discards that int before returning a new
 * instance, so the two sides must stay in step.
 */
package com.ibm.health.ega.ui.checkup.entryflow.description

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

internal class CheckupDescriptionFragmentNav : FragmentNav(CheckupDescriptionFragment::class) {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<CheckupDescriptionFragmentNav> {
        override fun createFromParcel(parcel: Parcel): CheckupDescriptionFragmentNav {
            parcel.readInt()
            return CheckupDescriptionFragmentNav()
        }

        override fun newArray(size: Int): Array<CheckupDescriptionFragmentNav?> = arrayOfNulls(size)
    }
}
