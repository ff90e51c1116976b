/*
 * Navigation target that opens ConsentHistoryListFragment with no arguments; parceling writes one
 * int that createFromParcel reads back and discards before building a fresh instance.
 */
package com.ibm.health.engine.consents.history

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

internal class ConsentHistoryListFragmentNav() : FragmentNav(ConsentHistoryListFragment::class) {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must stay paired with the readInt in createFromParcel so the parcel's read position
        // stays aligned.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0

    /**
     * Android looks up this companion by the name CREATOR to rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<ConsentHistoryListFragmentNav> {
        override fun createFromParcel(parcel: Parcel): ConsentHistoryListFragmentNav {
            parcel.readInt()
            return ConsentHistoryListFragmentNav()
        }

        override fun newArray(size: Int): Array<ConsentHistoryListFragmentNav?> {
            return arrayOfNulls(size)
        }
    }
}
