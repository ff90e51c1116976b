/*
 * A navigation target that opens ImmunizationsFragment and is made Parcelable by hand. It carries
 * no data, so writing stores one int and reading discards it and builds a fresh instance.
 */
package com.ibm.health.ega.ui.immunization.list

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class ImmunizationsFragmentNav : FragmentNav(ImmunizationsFragment::class) {

    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeInt(1) // marker value, read back in createFromParcel
    }

    /**
     * createFromParcel must read exactly as many values as writeToParcel writes, or later reads
     * from a shared parcel go out of step.
     */
    class Creator : Parcelable.Creator<ImmunizationsFragmentNav> {
        override fun createFromParcel(parcel: Parcel): ImmunizationsFragmentNav {
            parcel.readInt() // marker value written in writeToParcel
            return ImmunizationsFragmentNav()
        }

        override fun newArray(size: Int) = arrayOfNulls<ImmunizationsFragmentNav>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImmunizationsFragmentNav> = Creator()
    }
}
