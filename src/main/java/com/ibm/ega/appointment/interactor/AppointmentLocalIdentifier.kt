/*
 * Exposes a property reference that reads an Appointment's localIdentifier.
 */
package com.ibm.ega.appointment.interactor

import com.ibm.ega.appointment.models.item.Appointment

internal val AppointmentLocalIdentifier = Appointment::localIdentifier
