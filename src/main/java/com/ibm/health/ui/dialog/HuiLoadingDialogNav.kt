/*
 * Describes the loading dialog fragment as a parcelable navigation target that carries the
 * destination to show. writeToParcel stores that destination, and CREATOR, which Android looks up
 * by that name, rebuilds the object through Creator.
 */
package com.ibm.health.ui.dialog

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.common.navigation.android.FragmentNav

internal class HuiLoadingDialogNav(val loadingDestination: Destination) : FragmentNav(HuiLoadingDialog::class) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(loadingDestination, flags)
    }

    class Creator : Parcelable.Creator<HuiLoadingDialogNav> {

        override fun newArray(size: Int): Array<HuiLoadingDialogNav?> = Array(size) { null }

        override fun createFromParcel(parcel: Parcel): HuiLoadingDialogNav {
            // Throws if the parcel held a null destination, because the constructor requires a
            // non-null one.
            return HuiLoadingDialogNav(parcel.readParcelable(HuiLoadingDialogNav::class.java.classLoader)!!)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HuiLoadingDialogNav> = Creator()
    }
}
