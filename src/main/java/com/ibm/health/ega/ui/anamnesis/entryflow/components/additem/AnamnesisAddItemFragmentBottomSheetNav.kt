/*
 * Navigation target that opens the add-item bottom sheet, carrying one optional question link id.
 * The id is written to a Parcel and read back from it.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.additem

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class AnamnesisAddItemFragmentBottomSheetNav(
    val questionLinkId: String? = null
) : FragmentNav(AnamnesisAddItemFragmentBottomSheet::class) {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null id is written as null and comes back as null from readString in createFromParcel,
        // which must read the same single field.
        out.writeString(questionLinkId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnamnesisAddItemFragmentBottomSheetNav> =
            object : Parcelable.Creator<AnamnesisAddItemFragmentBottomSheetNav> {
                override fun createFromParcel(parcel: Parcel) =
                    AnamnesisAddItemFragmentBottomSheetNav(
                        questionLinkId = parcel.readString(),
                    )

                override fun newArray(size: Int) = arrayOfNulls<AnamnesisAddItemFragmentBottomSheetNav>(size)
            }
    }
}
