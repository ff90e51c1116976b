/*
 * Navigation entry that opens AccessOfInformationFragment. It carries no arguments, so parceling
 * writes only one marker int.
 */
package com.ibm.health.ega.ui.settings.accessofinfo

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class AccessOfInformationFragmentNav : FragmentNav(
    fragmentClass = AccessOfInformationFragment::class
) {
    class Creator : Parcelable.Creator<AccessOfInformationFragmentNav> {
        override fun createFromParcel(source: Parcel): AccessOfInformationFragmentNav {
            source.readInt()
            return AccessOfInformationFragmentNav()
        }

        override fun newArray(size: Int): Array<AccessOfInformationFragmentNav?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This writes a constant marker so the parcel is not empty. createFromParcel reads and
        // discards it, so the two must stay in step.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
