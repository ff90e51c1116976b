/*
 * Navigation target that opens CancellationConfirmationFragment and returns a Unit result; it
 * carries no arguments, so parceling writes and reads only a single placeholder int.
 */
package com.ibm.health.ega.ui.settings.contract.cancellation.confirmation

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.ui.navigation.FragmentNavWithResult

class CancellationConfirmationFragmentNav : FragmentNavWithResult<Unit>(CancellationConfirmationFragment::class) {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancellationConfirmationFragmentNav> = Creator()
    }

    class Creator : Parcelable.Creator<CancellationConfirmationFragmentNav> {
        override fun createFromParcel(parcel: Parcel): CancellationConfirmationFragmentNav {
            // Consumes the int written by writeToParcel to keep the parcel position aligned, then
            // builds a fresh instance since there is no state to restore.
            parcel.readInt()
            return CancellationConfirmationFragmentNav()
        }

        override fun newArray(size: Int): Array<CancellationConfirmationFragmentNav?> {
            return arrayOfNulls(size)
        }
    }

}
