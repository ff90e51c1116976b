/*
 * Models an appointment as an immutable data class holding status, type, specialties,
 * participants, indication references and server metadata, and derives a completeness flag from
 * those fields. The companion's create builds a blank draft flagged Preparing that is not yet
 * complete. Callers fill in fields through copy, which reruns the constructor and so recomputes
 * isComplete.
 */
package com.ibm.ega.appointment.models.item

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.IsCompleteProvider
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.Participant
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.communication.models.items.ServerFlagProvider
import java.time.ZonedDateTime

data class Appointment(
    override val localIdentifier: String,
    override val identifier: String = "NONE",
    val status: AppointmentStatus,
    val specialty: List<Specialty>,
    val appointmentType: AppointmentType,
    val start: ZonedDateTime? = null,
    val comment: String? = null,
    val participant: List<Participant>,
    val indication: List<Reference>,
    override val serverFlag: ServerFlag = ServerFlag.Empty,
    override val meta: Meta? = null
) : EgaIdentifierProvider, MetaProvider, ServerFlagProvider, IsCompleteProvider {

    /**
     * Evaluated once per instance at construction, so it reflects only the fields passed in. For
     * example, the result of create is incomplete because specialty is empty, and it stays so
     * until a copy sets specialties, a type, a start, a defined status and a participant.
     */
    override val isComplete: Boolean = specialty.isNotEmpty()
            && appointmentType != AppointmentType.empty
            && start != null
            && status != AppointmentStatus.Undefined
            && participant.isNotEmpty()

    companion object {

        /**
         * Create an new [Appointment] with the given [localId].
         */
        fun create(
            localId: String,
            status: AppointmentStatus = AppointmentStatus.Proposed
        ) = Appointment(
            localIdentifier = localId,
            status = status,
            appointmentType = AppointmentType.empty,
            participant = listOf(),
            indication = listOf(),
            specialty = listOf(),
            serverFlag = ServerFlag.Preparing
        )
    }
}
