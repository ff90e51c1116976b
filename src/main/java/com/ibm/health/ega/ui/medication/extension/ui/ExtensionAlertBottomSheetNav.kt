/*
 * Carries the entry id, title and optional display hint to ExtensionAlertBottomSheet, writes them
 * to a Parcel and rebuilds them through CREATOR.
 */
package com.ibm.health.ega.ui.medication.extension.ui

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class ExtensionAlertBottomSheetNav(
    val entryId: String,
    val title: String,
    val displayHint: String?
) : FragmentNav(ExtensionAlertBottomSheet::class) {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the reads in createFromParcel, since swapping two writes would
     * swap entry id and title on restore.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(entryId)
        out.writeString(title)
        out.writeString(displayHint)
    }

    class Creator : Parcelable.Creator<ExtensionAlertBottomSheetNav> {
        /**
         * A missing entry id or title fails the !! check and throws, while a null display hint is
         * kept.
         */
        override fun createFromParcel(parcel: Parcel): ExtensionAlertBottomSheetNav {
            return ExtensionAlertBottomSheetNav(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ExtensionAlertBottomSheetNav?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExtensionAlertBottomSheetNav> = Creator()
    }
}
