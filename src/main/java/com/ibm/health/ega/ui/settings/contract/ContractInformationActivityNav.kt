/*
 * Serves as the navigation target that opens ContractInformationActivity, and it can be parcelled
 * although it carries no state. writeToParcel writes a single marker int, and Creator reads it
 * back and discards it, so the write and the read must stay paired.
 */
package com.ibm.health.ega.ui.settings.contract

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.IntentNav

class ContractInformationActivityNav : IntentNav(
    ContractInformationActivity::class,
) {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContractInformationActivityNav> = Creator()
    }

    /**
     * Each unparcelled instance is new and equal in content, because nothing besides the marker is
     * stored.
     */
    class Creator : Parcelable.Creator<ContractInformationActivityNav> {
        override fun createFromParcel(parcel: Parcel): ContractInformationActivityNav {
            // Marker int, no other state is stored
            parcel.readInt()
            return ContractInformationActivityNav()
        }

        override fun newArray(size: Int): Array<ContractInformationActivityNav?> =
            arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Marker int, no other state is stored
        out.writeInt(1)
    }
}
