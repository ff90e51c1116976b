/*
 * Maps appointment statuses to and from their wire strings, with Undefined as a status that has no
 * string form.
 */
package com.ibm.ega.appointment.models.item

sealed class AppointmentStatus() {

    companion object {

        private const val STATUS_PROPOSED = "proposed"
        private const val STATUS_PENDING = "pending"
        private const val STATUS_BOOKED = "booked"
        private const val STATUS_ARRIVED = "arrived"
        private const val STATUS_FULFILLED = "fulfilled"
        private const val STATUS_CANCELLED = "cancelled"
        private const val STATUS_NO_SHOW = "noshow"
        private const val STATUS_ENTERED_IN_ERROR = "entered-in-error"

        /**
         * Matches exactly and case-sensitively, so "Booked" or any unknown value yields null
         * rather than Undefined, and callers choose the fallback.
         */
        fun from(dtoValue: String) = when (dtoValue) {
            STATUS_PROPOSED -> Proposed
            STATUS_PENDING -> Pending
            STATUS_BOOKED -> Booked
            STATUS_ARRIVED -> Arrived
            STATUS_FULFILLED -> Fulfilled
            STATUS_CANCELLED -> Cancelled
            STATUS_NO_SHOW -> NoShow
            STATUS_ENTERED_IN_ERROR -> EnteredInError
            else -> null
        }
    }

    /**
     * Exhaustive over the sealed objects without an else branch, so adding a status forces a new
     * branch here. For every status except Undefined, from(toDtoValue()) returns the same object.
     */
    fun toDtoValue(): String = when (this) {
        Proposed -> STATUS_PROPOSED
        Pending -> STATUS_PENDING
        Booked -> STATUS_BOOKED
        Arrived -> STATUS_ARRIVED
        Fulfilled -> STATUS_FULFILLED
        Cancelled -> STATUS_CANCELLED
        NoShow -> STATUS_NO_SHOW
        EnteredInError -> STATUS_ENTERED_IN_ERROR
        // Throws IllegalStateException, so an Undefined status cannot be serialized.
        Undefined -> error("Unsupported AppointmentStatus: Undefined")
    }

    object Proposed : AppointmentStatus()

    object Pending : AppointmentStatus()

    object Booked : AppointmentStatus()

    object Arrived : AppointmentStatus()

    object Fulfilled : AppointmentStatus()

    object Cancelled : AppointmentStatus()

    object NoShow : AppointmentStatus()

    object EnteredInError : AppointmentStatus()

    object Undefined : AppointmentStatus()
}
