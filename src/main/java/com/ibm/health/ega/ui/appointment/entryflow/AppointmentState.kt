package com.ibm.health.ega.ui.appointment.entryflow

/**
 * Whether the appointment entry flow creates a new appointment or updates an existing one.
 */
enum class AppointmentState {
    CREATE,
    UPDATE
}
