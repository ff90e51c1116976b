/*
 * A navigation key that opens MaintenanceFragment and awaits its Unit result. It holds no data, so
 * reading it from a parcel just builds a new instance.
 */
package com.ibm.health.ega.ui.login

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.ui.navigation.FragmentNavWithResult
import kotlin.Unit
import kotlin.jvm.JvmField

class MaintenanceFragmentNav : FragmentNavWithResult<Unit>(MaintenanceFragment::class), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes one int that createFromParcel reads and discards. The two sides must stay paired
        // so the parcel's read position stays consistent.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MaintenanceFragmentNav> = object : Parcelable.Creator<MaintenanceFragmentNav> {
            override fun createFromParcel(source: Parcel): MaintenanceFragmentNav {
                source.readInt()
                return MaintenanceFragmentNav()
            }

            override fun newArray(size: Int): Array<MaintenanceFragmentNav?> {
                return arrayOfNulls(size)
            }
        }
    }
}
