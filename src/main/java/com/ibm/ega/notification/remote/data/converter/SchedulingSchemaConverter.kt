/*
 * Converts medication scheduling schemas between the network DTO and the domain item, in both
 * directions. Scalar fields such as the medication id, day-based frequency and offset minutes pass
 * across unchanged. Dates are turned into zoned date-times one way and local date strings the
 * other. Each day phase goes through the injected MedicationDaytimeConverter in the same
 * direction, and the list keeps its order.
 */
package com.ibm.ega.notification.remote.data.converter

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.mapper.toLocalDateString
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.notification.remote.model.dto.SchedulingSchemaDTO
import com.ibm.ega.notification.remote.model.item.SchedulingSchema
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SchedulingSchemaConverter @Inject constructor(
    private val medicationDaytimeConverter: MedicationDaytimeConverter
) : ModelConverter<SchedulingSchemaDTO, SchedulingSchema> {

    /**
     * The start date always goes through toZonedDateTime, while a null end date stays null and is
     * never converted; from applies the same rule with toLocalDateString.
     */
    override fun to(objFrom: SchedulingSchemaDTO): SchedulingSchema = objFrom.run {
        SchedulingSchema(
            medicationId = medicationId,
            dayBasedFrequency = dayBasedFrequency,
            startDate = startDate.toZonedDateTime(),
            endDate = endDate?.toZonedDateTime(),
            dayPhases = dayPhases.map { medicationDaytimeConverter.to(it) },
            offSetMinutes = offSetMinutes
        )
    }

    override fun from(objOf: SchedulingSchema): SchedulingSchemaDTO = objOf.run {
        SchedulingSchemaDTO(
            medicationId = medicationId,
            dayBasedFrequency = dayBasedFrequency,
            startDate = startDate.toLocalDateString(),
            endDate = endDate?.toLocalDateString(),
            dayPhases = dayPhases.map { medicationDaytimeConverter.from(it) },
            offSetMinutes = offSetMinutes
        )
    }
}
