package com.ibm.health.ega.ui.home.servicetypes.model

import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.util.orHealthConnectResource

/**
 * Sealed class for new types of services offered
 *
 * currently used to link custom object with icons on the home screen
 */
sealed class ServiceType {

    /**
     * Title of the service type as string resource id
     */
    val title: Int = when (this) {
        is Immunization -> R.string.ega_icon_immunization_title
        is Medication -> R.string.ega_icon_medication_title
        is Document -> orHealthConnectResource(
            R.string.ega_icon_document_title,
            R.string.ega_icon_document_title_2021
        )
        is Appointment -> R.string.ega_icon_appointment_title
        is Checkup -> R.string.ega_icon_procedure_title
        is Dental -> R.string.ega_icon_tooth_title
        is MedicalCase -> R.string.ega_icon_cases_title
    }

    /**
     * Drawable resource id for icon of service type
     */
    val drawable: Int = when (this) {
        is Immunization -> com.ibm.health.ui.R.drawable.ega_common_ic_immunization
        is Medication -> com.ibm.health.ui.R.drawable.ega_common_ic_medication
        is Document -> com.ibm.health.ui.R.drawable.ega_common_ic_document
        is Appointment -> com.ibm.health.ui.R.drawable.ega_common_ic_appointment
        is Checkup -> com.ibm.health.ui.R.drawable.ega_common_ic_checkup
        is Dental -> com.ibm.health.ui.R.drawable.ega_common_ic_dentist
        is MedicalCase -> com.ibm.health.ui.R.drawable.ega_case
    }

    /**
     * Each object takes its title and drawable from the base-class initializers, so a new subtype
     * needs a branch in both when expressions or the exhaustive when stops compiling. Both values
     * are computed once, when the object is first accessed, so the Document title chosen then
     * stays fixed.
     */
    object Immunization : ServiceType()
    object Medication : ServiceType()
    object Document : ServiceType()
    object Appointment : ServiceType()
    object Checkup : ServiceType()
    object Dental : ServiceType()
    object MedicalCase : ServiceType()
}
