package com.ibm.health.ega.ui.checkup.entryflow.allinput

import com.ibm.ega.android.procedure.models.item.AppointmentProcedure
import com.ibm.health.ega.ui.checkup.CheckupEntity
import com.ibm.health.ega.ui.checkup.CheckupMapper
import com.ibm.health.ega.ui.checkup.CheckupState

/**
 * Creates a [CheckupEntity] from an [AppointmentProcedure] in [CheckupState.UPDATE] and [CheckupEntity.isEdited] = true
 * to activate the edit mode.
 */
internal object CheckupEntityForEdit :
    (AppointmentProcedure) -> CheckupEntity {

    override fun invoke(p1: AppointmentProcedure): CheckupEntity = p1.run {
        CheckupMapper.appointmentProcedureToEntity(this).run {
            // The overrides follow the mapping, so any state or edit flag the mapper sets is
            // always replaced by UPDATE and true.
            copy(
                isEdited = true,
                checkupState = CheckupState.UPDATE
            )
        }
    }
}
