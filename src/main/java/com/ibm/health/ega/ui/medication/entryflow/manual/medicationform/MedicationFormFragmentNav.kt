/*
 * Navigation target for MedicationFormFragment that carries only the sheet title. It is parcelled
 * by writing the title alone, and the Creator rebuilds it by reading that single string back.
 */
package com.ibm.health.ega.ui.medication.entryflow.manual.medicationform

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class MedicationFormFragmentNav(
    val title: String
) : FragmentNav(MedicationFormFragment::class) {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The title is the only field written, and createFromParcel reads exactly this one string
        // back.
        parcel.writeString(title)
    }

    class Creator : Parcelable.Creator<MedicationFormFragmentNav> {
        override fun createFromParcel(parcel: Parcel) =
            MedicationFormFragmentNav(parcel.readString()!!)

        override fun newArray(size: Int): Array<MedicationFormFragmentNav?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicationFormFragmentNav> = Creator()
    }
}
