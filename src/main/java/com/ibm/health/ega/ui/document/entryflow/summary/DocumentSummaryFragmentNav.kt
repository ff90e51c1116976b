/*
 * Navigation entry that opens DocumentSummaryFragment with an optional document id. The id is
 * written to a parcel and read back as a single nullable string.
 */
package com.ibm.health.ega.ui.document.entryflow.summary

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

/**
 * empty if new document, id if existing
 */
internal class DocumentSummaryFragmentNav(val documentId: String? = "") : FragmentNav(DocumentSummaryFragment::class) {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // The id is the only value in the parcel, and createFromParcel restores it with readString. A
    // null id therefore comes back as null, not as the default empty string.
    out.writeString(documentId)
  }

  companion object CREATOR : Parcelable.Creator<DocumentSummaryFragmentNav> {

    override fun createFromParcel(parcel: Parcel): DocumentSummaryFragmentNav {
      return DocumentSummaryFragmentNav(parcel.readString())
    }

    override fun newArray(size: Int): Array<DocumentSummaryFragmentNav?> {
      return arrayOfNulls(size)
    }
  }
}
