/*
 * Carries the arguments that open the single-take bottom sheet and turns them into a Parcel by
 * hand. writeToParcel writes entryId, title, the period, then the dosage count followed by each
 * dosage. Creator reads the values back in that same order, so the two must be changed together.
 */
package com.ibm.health.ega.ui.medication.extension.single

import android.os.Parcel
import android.os.Parcelable
import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.health.common.navigation.android.FragmentNav

/**
 * Creates a new [ExtensionSingleTakeBottomSheetNav] instance
 *
 * @param entryId Entry identifier
 * @param title Title to be shown inside the bottom sheet
 * @param period Period of the medication
 * @param dosages List of [Dosage]
 */
class ExtensionSingleTakeBottomSheetNav(
  val entryId: String,
  val title: String,
  val period: Period,
  val dosages: List<Dosage>
) : FragmentNav(ExtensionSingleTakeBottomSheet::class) {

  class Creator : Parcelable.Creator<ExtensionSingleTakeBottomSheetNav> {
    /**
     * The read order mirrors writeToParcel, and the !! relies on both strings having been written
     * from the non-null properties.
     */
    override fun createFromParcel(parcel: Parcel): ExtensionSingleTakeBottomSheetNav =
      ExtensionSingleTakeBottomSheetNav(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as Period,
        List(parcel.readInt()) {
          parcel.readSerializable()
        } as List<Dosage>
      )

    override fun newArray(size: Int): Array<ExtensionSingleTakeBottomSheetNav?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ExtensionSingleTakeBottomSheetNav> = Creator()
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(entryId)
    parcel.writeString(title)
    parcel.writeSerializable(period)
    // The count prefix tells the Creator how many dosages to read: two dosages write 2, then two
    // serialized entries.
    parcel.writeInt(dosages.size)
    dosages.forEach { parcel.writeSerializable(it) }
  }
}
