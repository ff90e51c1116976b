/*
 * Makes the navigation target for the plan-loading fragment parcelable, so it can pass through
 * Android parcels. It carries no data. writeToParcel writes one placeholder int, and the Creator
 * reads that int back, which keeps writing and reading symmetric.
 */
package com.ibm.health.ega.ui.medication.plan.select

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class MedicationPlanLoadFragmentNav : FragmentNav(MedicationPlanLoadFragment::class) {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1) // To fulfill write & read event
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicationPlanLoadFragmentNav> = Creator()
    }

    /**
     * Each createFromParcel returns a new instance, and the int it reads is discarded.
     */
    class Creator : Parcelable.Creator<MedicationPlanLoadFragmentNav> {
        override fun createFromParcel(parcel: Parcel) = MedicationPlanLoadFragmentNav().apply {
            parcel.readInt() // To fulfill read & write event
        }

        override fun newArray(size: Int): Array<out MedicationPlanLoadFragmentNav?> =
            arrayOfNulls(size)
    }


}
