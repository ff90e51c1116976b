/*
 * Holds the navigation arguments for the types list fragment, carrying only the openedModal flag
 * through a Parcel.
 */
package com.ibm.health.ega.ui.checkup.entryflow.typeslist

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

internal class CheckupTypesListFragmentNav(
    val openedModal: Boolean = false
) : FragmentNav(CheckupTypesListFragment::class) {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as an int, 1 for true and 0 for false. createFromParcel reads it back
        // in the same order, so any field added later must be written and read at the same
        // position.
        parcel.writeInt(if (openedModal) 1 else 0)
    }

    internal class Creator : Parcelable.Creator<CheckupTypesListFragmentNav> {
        override fun createFromParcel(parcel: Parcel): CheckupTypesListFragmentNav {
            return CheckupTypesListFragmentNav(
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CheckupTypesListFragmentNav?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckupTypesListFragmentNav> = Creator()
    }
}
