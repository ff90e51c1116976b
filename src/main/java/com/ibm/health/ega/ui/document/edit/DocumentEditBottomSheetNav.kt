/*
 * Navigation target that opens DocumentEditBottomSheet and carries the document id through a
 * Parcel.
 */
package com.ibm.health.ega.ui.document.edit

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class DocumentEditBottomSheetNav(val documentId: String) :
    FragmentNav(DocumentEditBottomSheet::class) {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the id is written; createFromParcel reads it back with one readString, so both must
        // change together.
        out.writeString(documentId)
    }

    class Creator : Parcelable.Creator<DocumentEditBottomSheetNav> {
        /**
         * The !! throws if the parcel holds a null string here.
         */
        override fun createFromParcel(parcel: Parcel) =
            DocumentEditBottomSheetNav(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<DocumentEditBottomSheetNav>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DocumentEditBottomSheetNav> = Creator()
    }
}
