/*
 * Navigation target that opens RegistrationRecoveryNewKeyFragment and expects a Unit result. It
 * holds no state, so parceling writes one placeholder int, which the Creator reads back and
 * ignores before building a new instance.
 */
package com.ibm.health.ega.ui.authentication.recovery.newkey

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.ui.navigation.FragmentNavWithResult

class RegistrationRecoveryNewKeyFragmentNav() : FragmentNavWithResult<Unit>(RegistrationRecoveryNewKeyFragment::class) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    class Creator : Parcelable.Creator<RegistrationRecoveryNewKeyFragmentNav> {
        override fun createFromParcel(parcel: Parcel): RegistrationRecoveryNewKeyFragmentNav {
            // Reads the int written by writeToParcel so the parcel position stays in step.
            parcel.readInt()
            return RegistrationRecoveryNewKeyFragmentNav()
        }

        override fun newArray(size: Int): Array<RegistrationRecoveryNewKeyFragmentNav?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationRecoveryNewKeyFragmentNav> = Creator()
    }
}
