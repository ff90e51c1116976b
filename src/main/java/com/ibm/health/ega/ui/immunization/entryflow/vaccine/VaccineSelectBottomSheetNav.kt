/*
 * Navigation arguments for the vaccine picker sheet, carrying the filter and the modal flag
 * through a Parcel. The filter is written as its enum name and read back with valueOf, and the
 * flag is stored as 1 or 0. The Creator must read the values in the same order writeToParcel
 * writes them.
 */
package com.ibm.health.ega.ui.immunization.entryflow.vaccine

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class VaccineSelectBottomSheetNav(
    val vaccineCodeFilter: VaccineSelectPresenter.VaccineCodeFilter,
    val openedModal: Boolean = false
) : FragmentNav(VaccineSelectBottomSheet::class) {
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(vaccineCodeFilter.name)
            writeInt(if (openedModal) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<VaccineSelectBottomSheetNav> {
        /**
         * A missing name fails at the !!, and a name that matches no constant fails in valueOf.
         */
        override fun createFromParcel(parcel: Parcel) = VaccineSelectBottomSheetNav(
            VaccineSelectPresenter.VaccineCodeFilter.valueOf(parcel.readString()!!),
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<VaccineSelectBottomSheetNav?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VaccineSelectBottomSheetNav> = Creator()
    }
}
