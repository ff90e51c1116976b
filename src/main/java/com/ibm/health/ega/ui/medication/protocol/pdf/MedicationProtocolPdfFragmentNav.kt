/*
 * Navigation target for the PDF screen, carrying only the composition id and written to and read
 * from a Parcel by hand.
 */
package com.ibm.health.ega.ui.medication.protocol.pdf

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

data class MedicationProtocolPdfFragmentNav(
    val compositionId: String
) : FragmentNav(
    fragmentClass = MedicationProtocolPdfFragment::class
) {

    /**
     * Only compositionId is written, because fragmentClass is fixed by the class itself.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(compositionId)
    }

    override fun describeContents(): Int = 0

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android needs to rebuild the object
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MedicationProtocolPdfFragmentNav> =
            object : Parcelable.Creator<MedicationProtocolPdfFragmentNav> {
                override fun createFromParcel(parcel: Parcel): MedicationProtocolPdfFragmentNav {
                    return MedicationProtocolPdfFragmentNav(
                        compositionId = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<MedicationProtocolPdfFragmentNav?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
