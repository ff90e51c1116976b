/*
 * Navigation target for NewRecoveryKeyConfirmFragment that returns a Unit result, with
 * hand-written Parcelable support; it carries no state, so parceling stores one int and
 * unparceling builds a fresh instance.
 */
package com.ibm.health.ega.ui.login.migration

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.ui.navigation.FragmentNavWithResult

class NewRecoveryKeyConfirmFragmentNav : FragmentNavWithResult<Unit>(NewRecoveryKeyConfirmFragment::class) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<NewRecoveryKeyConfirmFragmentNav> {

        override fun createFromParcel(source: Parcel): NewRecoveryKeyConfirmFragmentNav {
            // Reads the int written by writeToParcel so the parcel stays aligned; its value is
            // ignored.
            source.readInt()
            return NewRecoveryKeyConfirmFragmentNav()
        }

        override fun newArray(size: Int) = arrayOfNulls<NewRecoveryKeyConfirmFragmentNav>(size)
    }
}
