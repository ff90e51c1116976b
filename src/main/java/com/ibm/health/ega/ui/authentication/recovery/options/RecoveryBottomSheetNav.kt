/*
 * Navigation target that opens RecoveryBottomSheet and expects a RecoveryOptionsAction back. It
 * holds no state, so parceling writes one int with no meaning and rebuilding creates a fresh
 * instance.
 */
package com.ibm.health.ega.ui.authentication.recovery.options

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.ui.navigation.FragmentNavWithResult

@Suppress("unused")
class RecoveryBottomSheetNav : FragmentNavWithResult<RecoveryOptionsAction>(RecoveryBottomSheet::class), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecoveryBottomSheetNav> {
            override fun createFromParcel(parcel: Parcel): RecoveryBottomSheetNav {
                // This read consumes the int written in writeToParcel so that reads and writes
                // stay in step.
                parcel.readInt()
                return RecoveryBottomSheetNav()
            }

            override fun newArray(size: Int): Array<RecoveryBottomSheetNav?> {
                return arrayOfNulls(size)
            }
        }
    }
}
