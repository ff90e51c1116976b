/*
 * Navigation target that opens the upload bottom sheet; it carries no arguments, so parceling
 * writes one marker int and reading builds a fresh instance.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.upload

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class AnamnesisUploadBottomSheetNav : FragmentNav(AnamnesisUploadBottomSheet::class) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnamnesisUploadBottomSheetNav> {
            override fun createFromParcel(parcel: Parcel): AnamnesisUploadBottomSheetNav {
                // The marker must be read so the parcel position matches what writeToParcel wrote.
                parcel.readInt()
                return AnamnesisUploadBottomSheetNav()
            }

            override fun newArray(size: Int): Array<AnamnesisUploadBottomSheetNav?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }
}
