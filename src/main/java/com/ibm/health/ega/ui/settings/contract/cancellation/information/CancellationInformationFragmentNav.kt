/*
 * Navigation target that opens CancellationInformationFragment and expects a Unit result back;
 * having no arguments, its parcel form is only a single placeholder int.
 */
package com.ibm.health.ega.ui.settings.contract.cancellation.information

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.ui.navigation.FragmentNavWithResult

class CancellationInformationFragmentNav :
    FragmentNavWithResult<Unit>(CancellationInformationFragment::class) {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancellationInformationFragmentNav> = Creator()
    }

    class Creator : Parcelable.Creator<CancellationInformationFragmentNav> {
        override fun createFromParcel(parcel: Parcel): CancellationInformationFragmentNav {
            // Reads and drops the int from writeToParcel so the parcel position stays consistent,
            // then returns a new instance because nothing needs restoring.
            parcel.readInt()
            return CancellationInformationFragmentNav()
        }

        override fun newArray(size: Int): Array<CancellationInformationFragmentNav?> {
            return arrayOfNulls(size)
        }
    }

}
