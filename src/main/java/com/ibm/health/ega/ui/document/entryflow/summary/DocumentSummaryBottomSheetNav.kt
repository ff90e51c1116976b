/*
 * Navigation entry that opens DocumentSummaryBottomSheet with no arguments. Its parcel holds one
 * constant int, which createFromParcel reads and throws away before it builds a new instance.
 */
package com.ibm.health.ega.ui.document.entryflow.summary

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

internal class DocumentSummaryBottomSheetNav : FragmentNav(DocumentSummaryBottomSheet::class) {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // This write must stay paired with the readInt in createFromParcel, or reads from the parcel
    // would fall out of step.
    out.writeInt(1)
  }

  companion object CREATOR : Parcelable.Creator<DocumentSummaryBottomSheetNav> {

    override fun createFromParcel(parcel: Parcel): DocumentSummaryBottomSheetNav {
      parcel.readInt()
      return DocumentSummaryBottomSheetNav()
    }

    override fun newArray(size: Int): Array<DocumentSummaryBottomSheetNav?> {
      return arrayOfNulls(size)
    }
  }
}
