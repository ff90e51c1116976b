/*
 * Parcelable navigation target that carries a ComposeDestination for ComposeBottomSheetFragment.
 * writeToParcel stores only composeNav, and Creator reads it back with this class's class loader
 * and casts it to ComposeDestination, so composeNav must be a Parcelable at runtime.
 */
package com.ibm.health.common.navigation.android.fragment

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.ComposeDestination
import com.ibm.health.common.navigation.android.FragmentNav

data class ComposeBottomScreenFragmentNav(
    val composeNav: ComposeDestination,
) : FragmentNav(ComposeBottomSheetFragment::class), Parcelable {
    // START => PARCELABLE <=
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The cast throws ClassCastException if the destination does not implement Parcelable.
        parcel.writeParcelable(composeNav as Parcelable, flags)
    }

    class Creator : Parcelable.Creator<ComposeBottomScreenFragmentNav> {
        override fun createFromParcel(parcel: Parcel) = ComposeBottomScreenFragmentNav(
            parcel.readParcelable<Parcelable>(ComposeBottomScreenFragmentNav::class.java.classLoader) as ComposeDestination,
        )

        override fun newArray(size: Int): Array<ComposeBottomScreenFragmentNav?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComposeBottomScreenFragmentNav> = Creator()
    }
    // => PARCELABLE <= ENDS
}
