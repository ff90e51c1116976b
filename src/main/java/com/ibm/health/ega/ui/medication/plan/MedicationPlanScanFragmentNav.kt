/*
 * Describes navigation to the scan fragment and makes that description Parcelable. It carries no
 * arguments: writeToParcel writes one int, and the CREATOR reads that int back and returns a new
 * instance.
 */
package com.ibm.health.ega.ui.medication.plan

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

/**
 * Navigation information for [MedicationPlanScanFragment].
 */
class MedicationPlanScanFragmentNav : FragmentNav(MedicationPlanScanFragment::class) {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads this value and discards it, so the write here and the read there
        // must stay paired.
        out.writeInt(1)
    }

    /**
     * The `CREATOR` object.
     */
    companion object {

        /**
         * The `CREATOR` object.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<MedicationPlanScanFragmentNav> =
            object : Parcelable.Creator<MedicationPlanScanFragmentNav> {

                override fun createFromParcel(parcel: Parcel): MedicationPlanScanFragmentNav {
                    parcel.readInt()

                    return MedicationPlanScanFragmentNav()
                }

                override fun newArray(size: Int) = arrayOfNulls<MedicationPlanScanFragmentNav?>(size)
            }
    }
}
