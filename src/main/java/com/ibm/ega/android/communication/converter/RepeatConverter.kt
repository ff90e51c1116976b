package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.dto.PeriodUnitDTO
import com.ibm.ega.android.communication.models.dto.RepeatDTO
import com.ibm.ega.android.communication.models.items.PeriodUnit
import com.ibm.ega.android.communication.models.items.Repeat

import java.time.LocalTime
import java.time.format.DateTimeFormatter

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A [ModelConverter] for [RepeatDTO] to [Repeat]
 * @property dayOfWeekConverter [DayOfWeekConverter] to convert to/from [java.time.DayOfWeek]
 * @property periodUnitConverter [PeriodUnitConverter] to convert to [PeriodUnit]
 * @property periodUnitPlainConverter [PeriodUnitPlainConverter] to convert from [PeriodUnit]
 * @constructor Creates a [RepeatConverter]
 */
@Singleton
class RepeatConverter @Inject constructor(
    private val dayOfWeekConverter: DayOfWeekConverter,
    private val periodUnitConverter: PeriodUnitConverter,
    private val periodUnitPlainConverter: PeriodUnitPlainConverter
) :
    ModelConverter<RepeatDTO, Repeat> {
    /**
     * Converts a [RepeatDTO] into a [Repeat]
     * @param objFrom [RepeatDTO]
     * @return A [Repeat]
     */
    override fun to(objFrom: RepeatDTO): Repeat =
        Repeat(
            objFrom.frequency?.decoded?.toInt(),
            objFrom.period?.decoded?.toDouble(),
            objFrom.periodUnit?.decoded?.let { periodUnitConverter.to(PeriodUnitDTO.of(it)) },
            objFrom.count?.decoded?.toInt(),
            objFrom.timeOfDay?.map {
                // Each decoded time must be ISO local time text such as "08:30" or "08:30:15";
                // anything else makes parse throw DateTimeParseException. A missing timeOfDay list
                // becomes an empty list rather than null.
                LocalTime.parse(
                    it.decoded,
                    DateTimeFormatter.ISO_LOCAL_TIME
                )
            } ?: emptyList(),
            objFrom.dayOfWeek?.map {
                // A missing dayOfWeek list also becomes empty, so Repeat never holds null lists.
                dayOfWeekConverter.to(it.decoded)
            } ?: emptyList()
        )

    /**
     * Converts a [Repeat] into a [RepeatDTO]
     * @param objOf [Repeat]
     * @return A [RepeatDTO]
     */
    override fun from(objOf: Repeat): RepeatDTO =
        RepeatDTO(
            objOf.frequency?.toString()?.let { plainStringToBase64Value(it) },
            objOf.period?.toString()?.let { plainStringToBase64Value(it) },
            objOf.periodUnit?.let { periodUnitPlainConverter.from(it) }?.rawValue()?.let {
                // The period unit is sent as its raw value text, which to() turns back via
                // PeriodUnitDTO.of.
                plainStringToBase64Value(
                    it
                )
            },
            objOf.count?.toString()?.let { plainStringToBase64Value(it) },
            objOf.timeOfDay.map {
                // Uses the same formatter as parsing in to(), so times written here read back
                // unchanged.
                plainStringToBase64Value(
                    it.format(
                        DateTimeFormatter.ISO_LOCAL_TIME
                    )
                )
            },
            objOf.dayOfWeek.map { plainStringToBase64Value(dayOfWeekConverter.from(it)) }
        )
}
