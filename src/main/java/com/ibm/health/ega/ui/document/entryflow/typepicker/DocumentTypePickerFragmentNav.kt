/*
 * Navigation entry that opens DocumentTypePickerFragment with no arguments. Its parcel holds one
 * constant int, which createFromParcel reads and throws away before it builds a new instance.
 */
package com.ibm.health.ega.ui.document.entryflow.typepicker

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class DocumentTypePickerFragmentNav() : FragmentNav(DocumentTypePickerFragment::class) {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // This write must stay paired with the readInt in createFromParcel, or reads from the parcel
    // would fall out of step.
    out.writeInt(1)
  }


  companion object CREATOR : Parcelable.Creator<DocumentTypePickerFragmentNav> {

    override fun createFromParcel(parcel: Parcel): DocumentTypePickerFragmentNav {
      parcel.readInt()
      return DocumentTypePickerFragmentNav()
    }

    override fun newArray(size: Int): Array<DocumentTypePickerFragmentNav?> {
      return arrayOfNulls(size)
    }
  }
}
