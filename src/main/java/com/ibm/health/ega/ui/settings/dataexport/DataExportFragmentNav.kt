/*
 * A parcelable navigation target for the data export fragment. It holds no state, so reading it
 * back from a parcel just builds a fresh instance.
 */
package com.ibm.health.ega.ui.settings.dataexport

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class DataExportFragmentNav : FragmentNav(fragmentClass = DataExportFragment::class), Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads this int back and discards it, so the two methods must stay in
        // step.
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<DataExportFragmentNav> {
        override fun createFromParcel(parcel: Parcel): DataExportFragmentNav {
            parcel.readInt()
            return DataExportFragmentNav()
        }

        override fun newArray(size: Int): Array<DataExportFragmentNav?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DataExportFragmentNav> = Creator()
    }

}
