/*
 * Describes a navigation target that opens MedicalIdDetailFragment. It carries no state, so its
 * parcel holds only one marker int.
 */
package com.ibm.health.ega.ui.medicalId.view

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class MedicalIdDetailFragmentNav : FragmentNav(MedicalIdDetailFragment::class) {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<MedicalIdDetailFragmentNav> = Creator()
    }

    class Creator : Parcelable.Creator<MedicalIdDetailFragmentNav> {
        override fun createFromParcel(parcel: Parcel): MedicalIdDetailFragmentNav {
            // Reads the int written by writeToParcel so reads stay in step with writes; the value
            // itself is not used.
            parcel.readInt()
            return MedicalIdDetailFragmentNav()
        }

        override fun newArray(size: Int) = arrayOfNulls<MedicalIdDetailFragmentNav>(size)
    }
}
