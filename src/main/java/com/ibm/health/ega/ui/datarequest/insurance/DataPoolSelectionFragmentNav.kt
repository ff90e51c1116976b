/*
 * Navigation target for DataPoolSelectionFragment. It carries an optional pool to uncheck and
 * writes that pool to a Parcel as a Serializable.
 */
package com.ibm.health.ega.ui.datarequest.insurance

import android.os.Parcel
import android.os.Parcelable
import com.ibm.ega.android.communication.models.items.DataPool
import com.ibm.health.common.navigation.android.FragmentNav

class DataPoolSelectionFragmentNav(val uncheckDataPool: DataPool? = null) : FragmentNav(DataPoolSelectionFragment::class) {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeSerializable(uncheckDataPool)
        }

        companion object {

                @JvmField
                val CREATOR = object : Parcelable.Creator<DataPoolSelectionFragmentNav> {

                        // Reads back the single value written by writeToParcel, so reads must stay
                        // in the same order as writes. A null pool round-trips as null.
                        override fun createFromParcel(source: Parcel) =
                                DataPoolSelectionFragmentNav(source.readSerializable() as DataPool?)

                        override fun newArray(size: Int): Array<DataPoolSelectionFragmentNav?> = arrayOfNulls(size)
                }
        }
}
