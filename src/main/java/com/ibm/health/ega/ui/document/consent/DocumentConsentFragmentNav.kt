/*
 * Navigation target that opens the document consent fragment and carries no arguments through a
 * parcel.
 */
package com.ibm.health.ega.ui.document.consent

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

class DocumentConsentFragmentNav : FragmentNav(DocumentConsentFragment::class) {
    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a single int marker, which createFromParcel reads back and discards so that reads
        // and writes stay aligned.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<DocumentConsentFragmentNav> {
        override fun createFromParcel(parcel: Parcel): DocumentConsentFragmentNav {
            parcel.readInt()
            return DocumentConsentFragmentNav()
        }

        override fun newArray(size: Int): Array<DocumentConsentFragmentNav?> = arrayOfNulls(size)
    }
}
