/*
 * Contract for whatever hosts the timeline and opens its detail screens; every call takes an item
 * identifier string except the questionnaire, which receives a progress value, plus dialog
 * display.
 */
package com.ibm.health.ega.ui.timeline

import com.ibm.health.ui.dialog.DialogView

interface TimelineHost : DialogView {

  fun openCheckupDetail(itemId: String)

  fun openAppointmentDetail(itemId: String)

  fun openQuestionnaire(progress: Float)

  fun openEncounterAmbulantDetail(itemId: String)

  fun openEncounterDentalDetail(itemId: String)

  fun openHospitalDetail(itemId: String)

  fun openDocumentDetail(itemId: String)

  fun openMedicationDetail(itemId: String)

  fun openImportedMedicationDetail(itemId: String)

  fun openImmunizationDetail(itemId: String)

  fun openMedicalCase(itemID: String)
}
