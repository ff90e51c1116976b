/*
 * Carries the selected and deselected data pool names to DataPoolConsentFragment as Parcelable
 * navigation arguments. writeToParcel and Creator.createFromParcel must handle the two lists in
 * the same order.
 */
package com.ibm.health.ega.ui.datarequest.insurance.consent

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class DataPoolConsentFragmentNav(
    val selectedDataPools: List<String>,
    val deselectedDataPools: List<String>
) : FragmentNav(DataPoolConsentFragment::class) {

    /**
     * Zero because the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(selectedDataPools)
        // Written after selectedDataPools; createFromParcel reads them back in this same order, so
        // swapping either side would swap the lists.
        out.writeStringList(deselectedDataPools)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DataPoolConsentFragmentNav> = Creator()
    }

    class Creator : Parcelable.Creator<DataPoolConsentFragmentNav> {

        override fun createFromParcel(parcel: Parcel) =
            DataPoolConsentFragmentNav(
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
            )

        override fun newArray(size: Int): Array<DataPoolConsentFragmentNav?> =
            arrayOfNulls(size)
    }
}
