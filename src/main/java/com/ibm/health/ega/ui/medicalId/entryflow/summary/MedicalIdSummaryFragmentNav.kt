/*
 * Navigation target for MedicalIdSummaryFragment that carries no arguments but can still travel
 * through a Parcel.
 */
package com.ibm.health.ega.ui.medicalId.entryflow.summary

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class MedicalIdSummaryFragmentNav() : FragmentNav(MedicalIdSummaryFragment::class) {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // One int is written here, and createFromParcel reads it and throws it away. Keep the two
        // in step if fields are ever added.
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<MedicalIdSummaryFragmentNav> {
        override fun createFromParcel(parcel: Parcel): MedicalIdSummaryFragmentNav {
            parcel.readInt()
            return MedicalIdSummaryFragmentNav()
        }

        override fun newArray(size: Int): Array<MedicalIdSummaryFragmentNav?> {
            return arrayOfNulls(size)
        }
    }
}
