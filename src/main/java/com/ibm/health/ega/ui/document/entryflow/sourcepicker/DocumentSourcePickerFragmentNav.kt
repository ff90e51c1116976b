/*
 * Describes navigation to DocumentSourcePickerFragment as a field-less Parcelable, so it can
 * travel wherever parcelled navigation targets are passed; its parcel holds only one int.
 */
package com.ibm.health.ega.ui.document.entryflow.sourcepicker

import android.os.Parcel
import android.os.Parcelable

import com.ibm.health.common.navigation.android.FragmentNav

class DocumentSourcePickerFragmentNav : FragmentNav(DocumentSourcePickerFragment::class), Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // createFromParcel reads this int back, so both sides must stay in step.
    parcel.writeInt(1)
  }

  override fun describeContents(): Int {
    return 0
  }

  class Creator : Parcelable.Creator<DocumentSourcePickerFragmentNav> {

    override fun createFromParcel(parcel: Parcel): DocumentSourcePickerFragmentNav {
      // Consumes the marker written by writeToParcel.
      parcel.readInt()
      return DocumentSourcePickerFragmentNav()
    }

    override fun newArray(size: Int): Array<DocumentSourcePickerFragmentNav?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<DocumentSourcePickerFragmentNav> = Creator()
  }
}
