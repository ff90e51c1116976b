/*
 * Defines the summary screen's contract: text properties and date and time inputs the caller reads
 * and fills, plus commands for loading state, the bottom sheet, list navigation and showing or
 * hiding optional fields.
 */
package com.ibm.health.ega.ui.appointment.entryflow.summary

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ega.ui.timeline.pagination.PaginationView
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.dialog.LoadingView
import java.time.LocalDate
import java.time.LocalTime

interface AppointmentSummaryView : BaseEvents, LoadingView, PaginationView {

	fun setBottomBarState(state: BottomSheet.BottomBarState)
	/**
	 * Callers that leave out the flag pass true.
	 */
	fun dismissBottomSheet(refreshRequested: Boolean = true)
	fun navigateToAppointmentsTab()

	fun toggleFabLoading(visible: Boolean)

	var header: String
	var appointmentType: String
	var practitioner: String
	var note: String

	fun navigateToAppointmentTypesList()
	fun navigateToMedicalSpecialtyList()

	/**
	 * dateInput and timeInput give the field contents as text, while setDate and setTime write
	 * typed values into the fields.
	 */
	val dateInput: String

	val timeInput: String

	fun setTime(localTime: LocalTime)

	fun setDate(localDate: LocalDate)

	val appointmentId: String?

	fun areOptionalsVisible(): Boolean
	/**
	 * areOptionalsVisible reports which of showOptionals or hideOptionals last took effect, so the
	 * two can be used as a toggle.
	 */
	fun showOptionals()
	fun hideOptionals()
}
