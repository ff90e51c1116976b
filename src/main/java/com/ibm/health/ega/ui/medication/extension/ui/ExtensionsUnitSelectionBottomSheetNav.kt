/*
 * Carries the title for ExtensionsUnitSelectionBottomSheet and restores it from a Parcel through
 * CREATOR.
 */
package com.ibm.health.ega.ui.medication.extension.ui

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class ExtensionsUnitSelectionBottomSheetNav(
    val title: String
) : FragmentNav(ExtensionsUnitSelectionBottomSheet::class) {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
    }

    class Creator : Parcelable.Creator<ExtensionsUnitSelectionBottomSheetNav> {
        /**
         * Reads the single string written by writeToParcel; a null title throws at the !! check.
         */
        override fun createFromParcel(parcel: Parcel): ExtensionsUnitSelectionBottomSheetNav {
            return ExtensionsUnitSelectionBottomSheetNav(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ExtensionsUnitSelectionBottomSheetNav?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposed as a static Java field, the form that Android's Parcelable mechanism looks up by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ExtensionsUnitSelectionBottomSheetNav> = Creator()
    }
}
