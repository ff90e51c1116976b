/*
 * Carries a reminder time and its MedicationDaytime as navigation arguments for
 * MedicationReminderTimeBottomSheet, packing both into a Parcel and rebuilding them through
 * CREATOR.
 */
package com.ibm.health.ega.ui.medication.reminder.timepicker

import android.os.Parcel
import android.os.Parcelable
import com.ibm.ega.android.communication.models.items.MedicationDaytime
import com.ibm.health.common.navigation.android.FragmentNav
import java.time.LocalTime

class MedicationReminderTimeBottomSheetNav(val time: LocalTime,val medicationDaytime: MedicationDaytime) :
    FragmentNav(MedicationReminderTimeBottomSheet::class) {

        override fun describeContents() =0

        /**
         * Writes the time first and the daytime's enum name second; createFromParcel reads in this
         * same order, so both sides must change together.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(time)
            parcel.writeString(medicationDaytime.name)

        }

    companion object CREATOR : Parcelable.Creator<MedicationReminderTimeBottomSheetNav> {
        override fun createFromParcel(parcel: Parcel) = MedicationReminderTimeBottomSheetNav(
            parcel.readSerializable() as LocalTime,
            MedicationDaytime.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<MedicationReminderTimeBottomSheetNav?> =
            arrayOfNulls(size)
    }
}
