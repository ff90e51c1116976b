/*
 * Carries an optional logout reason to AppResultActivity as navigation arguments and writes it to
 * a Parcel with a presence flag, so a null survives the round trip; AppResultActivity falls back
 * to RESULT_OK when it is null.
 */
package com.ibm.health.contract

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.IntentNav

internal class AppResultActivityNav(
    val logoutReason: Int?
) : IntentNav(AppResultActivity::class) {
    /**
     * Reads the flag first and reads a value only if the flag is nonzero: 1 then 5 gives 5, while
     * a single 0 gives null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a missing value, a leading 1 is followed by the value
        if (logoutReason == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(logoutReason)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppResultActivityNav> {
            override fun createFromParcel(parcel: Parcel) = AppResultActivityNav(parcel)
            override fun newArray(size: Int) = arrayOfNulls<AppResultActivityNav?>(size)
        }
    }
}
