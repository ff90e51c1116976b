/*
 * Parcelable navigation target for LandingFragment that carries only the version seen, written and
 * read back as a single int.
 */
package com.ibm.health.engine.landing

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.ui.navigation.FragmentNavWithResult

class LandingFragmentNav(val epaVersionSeen: Int) : FragmentNavWithResult<Unit>(LandingFragment::class) {
    companion object CREATOR : Parcelable.Creator<LandingFragmentNav> {
        /**
         * Reads the single int in the same order writeToParcel writes it.
         */
        override fun createFromParcel(parcel: Parcel) = LandingFragmentNav(parcel.readInt())
        override fun newArray(size: Int): Array<LandingFragmentNav?> = arrayOfNulls(size)
    }

    /**
     * Returns 0 because the parcel holds only an int and no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(epaVersionSeen)
}
