/*
 * Carries the arguments for opening MedicationExtensionEditBottomSheet and moves them through an
 * Android Parcel. writeToParcel and CREATOR handle the fields in one fixed order: entry id, title,
 * display hint, period, then a dosage count followed by that many dosages.
 */
package com.ibm.health.ega.ui.medication.extension.edit

import android.os.Parcel
import android.os.Parcelable
import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.health.common.navigation.android.FragmentNav

class MedicationExtensionEditBottomSheetNav(
    val entryId: String,
    val title: String,
    val displayHint: String?,
    val period: Period? = null,
    val dosages: List<Dosage> = listOf()
) : FragmentNav(MedicationExtensionEditBottomSheet::class) {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel exactly. The count is written before the dosages
     * so the reader knows how many to read: two dosages write 2, then two serialized items.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(entryId)
        dest.writeString(title)
        dest.writeString(displayHint)
        dest.writeSerializable(period)
        dest.writeInt(dosages.size)
        dosages.forEach { dest.writeSerializable(it) }
    }

    companion object CREATOR : Parcelable.Creator<MedicationExtensionEditBottomSheetNav> {
        override fun createFromParcel(parcel: Parcel): MedicationExtensionEditBottomSheetNav {
            // entryId and title are asserted non-null, so a parcel holding null in either of those
            // places throws here. displayHint and period may come back null.
            return MedicationExtensionEditBottomSheetNav(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readSerializable() as Period?,
                (0 until parcel.readInt()).map { parcel.readSerializable() as Dosage }
            )
        }

        override fun newArray(size: Int): Array<MedicationExtensionEditBottomSheetNav?> {
            return arrayOfNulls(size)
        }
    }
}
