/*
 * Parcelable navigation target that carries a checkup id to CheckupAllInputFragment. The id is the
 * only state written to the parcel and read back from it.
 */
package com.ibm.health.ega.ui.checkup.entryflow.allinput

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

/**
 * Navigation target for loading the [CheckupAllInputFragment]
 */
class CheckupAllInputFragmentNav(
        val checkupId: String = ""
): FragmentNav(CheckupAllInputFragment::class) {

    /**
     * Only checkupId is written, so createFromParcel must read exactly one string to rebuild the
     * target.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(checkupId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckupAllInputFragmentNav> {
            override fun createFromParcel(parcel: Parcel): CheckupAllInputFragmentNav =
                    CheckupAllInputFragmentNav(parcel.readString()!!)

            override fun newArray(size: Int): Array<CheckupAllInputFragmentNav?> = arrayOfNulls(size)
        }
    }
}
