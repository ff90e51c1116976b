/*
 * Holds the id of the appointment entry the summary fragment opens, and writes it to a Parcel and
 * reads it back so the navigation target survives being rebuilt.
 */
package com.ibm.health.ega.ui.appointment.entryflow.summary

import android.os.Parcel
import android.os.Parcelable
import com.ibm.health.common.navigation.android.FragmentNav

/* Navigation target for the appointment summary fragment */
class AppointmentSummaryFragmentNav(val entryId: String = "") : FragmentNav(AppointmentSummaryFragment::class) {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(entryId)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<AppointmentSummaryFragmentNav> = object : Parcelable.Creator<AppointmentSummaryFragmentNav> {
			override fun createFromParcel(parcel: Parcel): AppointmentSummaryFragmentNav {
				// The single string written by writeToParcel is read back here; it cannot be null
				// because entryId is a non-null String.
				return AppointmentSummaryFragmentNav(parcel.readString()!!)
			}

			override fun newArray(size: Int): Array<AppointmentSummaryFragmentNav?> {
				return arrayOfNulls(size)
			}
		}
	}
}
