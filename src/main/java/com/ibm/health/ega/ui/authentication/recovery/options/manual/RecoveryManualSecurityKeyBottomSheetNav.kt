/*
 * Navigation target that opens RecoveryManualSecurityKeyBottomSheet and expects a Unit result. It
 * carries no data, so its Parcelable form writes one int and rebuilds a fresh instance.
 */
package com.ibm.health.ega.ui.authentication.recovery.options.manual

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.ui.navigation.FragmentNavWithResult

class RecoveryManualSecurityKeyBottomSheetNav : FragmentNavWithResult<Unit>(RecoveryManualSecurityKeyBottomSheet::class) {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(1)

    class Creator : Parcelable.Creator<RecoveryManualSecurityKeyBottomSheetNav> {
        override fun createFromParcel(parcel: Parcel): RecoveryManualSecurityKeyBottomSheetNav {
            // Reads back the int written in writeToParcel, keeping the parcel position aligned.
            parcel.readInt()
            return RecoveryManualSecurityKeyBottomSheetNav()
        }
        override fun newArray(size: Int): Array<RecoveryManualSecurityKeyBottomSheetNav?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecoveryManualSecurityKeyBottomSheetNav> = Creator()
    }
}
