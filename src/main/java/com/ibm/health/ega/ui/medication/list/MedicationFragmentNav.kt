/*
 * Navigation target for MedicationFragment whose parcel carries only one ignored int, so every
 * restore yields a fresh instance.
 */
package com.ibm.health.ega.ui.medication.list

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class MedicationFragmentNav : FragmentNav(MedicationFragment::class) {
    companion object CREATOR : Parcelable.Creator<MedicationFragmentNav> {
        override fun createFromParcel(parcel: Parcel): MedicationFragmentNav {
            // Consumes the int from writeToParcel to keep the parcel's read position aligned; its
            // value is discarded.
            parcel.readInt()
            return MedicationFragmentNav()
        }
        override fun newArray(size: Int) = arrayOfNulls<MedicationFragmentNav>(size)
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
