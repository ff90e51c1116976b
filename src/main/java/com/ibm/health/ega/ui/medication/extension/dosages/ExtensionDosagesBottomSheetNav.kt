/*
 * Navigation target that opens ExtensionDosagesBottomSheet with an entry id, title, period and
 * dosage list, and carries them through an Android Parcel. Writing and reading follow one fixed
 * sequence: two strings, the serialized period, a dosage count, then that many serialized dosages,
 * so writeToParcel and createFromParcel must change together.
 */
package com.ibm.health.ega.ui.medication.extension.dosages

import android.os.Parcel
import android.os.Parcelable
import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.health.common.navigation.android.FragmentNav

class ExtensionDosagesBottomSheetNav(
    val entryId: String,
    val title: String,
    val period: Period,
    val dosages: List<Dosage>
) :
    FragmentNav(ExtensionDosagesBottomSheet::class), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(entryId)
            writeString(title)
            writeSerializable(period)
            // The count tells createFromParcel how many dosage records follow; an empty list
            // writes 0 and reads back as an empty list.
            writeInt(dosages.size)
            dosages.forEach {
                writeSerializable(it)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ExtensionDosagesBottomSheetNav> {
        override fun createFromParcel(parcel: Parcel): ExtensionDosagesBottomSheetNav {
            // A null string here throws, since the constructor takes non-null entryId and title.
            val entryId = parcel.readString()!!
            val title = parcel.readString()!!
            val period = parcel.readSerializable() as Period

            val dosages = mutableListOf<Dosage>()
            val count = parcel.readInt()
            repeat(count) {
                dosages.add(parcel.readSerializable() as Dosage)
            }

            return ExtensionDosagesBottomSheetNav(entryId, title, period, dosages)
        }

        override fun newArray(size: Int): Array<ExtensionDosagesBottomSheetNav?> {
            return arrayOfNulls(size)
        }
    }
}
