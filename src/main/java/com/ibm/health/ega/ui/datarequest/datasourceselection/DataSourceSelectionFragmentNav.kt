/*
 * Describes how to open DataSourceSelectionFragment, as a parcelable that carries no arguments.
 */
package com.ibm.health.ega.ui.datarequest.datasourceselection

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class DataSourceSelectionFragmentNav() : FragmentNav(fragmentClass = DataSourceSelectionFragment::class) {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes one placeholder int, which createFromParcel reads back so that reads and writes
        // stay matched.
        parcel.writeInt(1)
    }
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DataSourceSelectionFragmentNav> {
            override fun createFromParcel(parcel: Parcel): DataSourceSelectionFragmentNav {
                parcel.readInt()
                return DataSourceSelectionFragmentNav()
            }
            // Returns an array of nulls of the given size, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<DataSourceSelectionFragmentNav?> =
                arrayOfNulls(size)
        }
    }
}
