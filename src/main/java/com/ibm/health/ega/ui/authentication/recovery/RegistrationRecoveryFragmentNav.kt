/*
 * Navigation entry that opens RegistrationRecoveryFragment and expects a RecoveryScreenAction
 * back. It holds no state, so its Parcelable form is a single int marker that is written, read
 * back and otherwise ignored.
 */
package com.ibm.health.ega.ui.authentication.recovery

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.ui.navigation.FragmentNavWithResult

class RegistrationRecoveryFragmentNav : FragmentNavWithResult<RecoveryScreenAction>(
    RegistrationRecoveryFragment::class
) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationRecoveryFragmentNav> =
            object : Parcelable.Creator<RegistrationRecoveryFragmentNav> {
                override fun createFromParcel(source: Parcel): RegistrationRecoveryFragmentNav {
                    // Reads the marker int so the read matches writeToParcel. The value itself is
                    // unused.
                    source.readInt()
                    return RegistrationRecoveryFragmentNav()
                }

                override fun newArray(size: Int) = arrayOfNulls<RegistrationRecoveryFragmentNav?>(size)
            }
    }
}
