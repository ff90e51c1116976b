package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.PeriodUnitDTOPlain
import com.ibm.ega.android.communication.models.dto.RepeatDTOPlain
import com.ibm.ega.android.communication.models.items.Repeat
import com.ibm.ega.android.communication.models.mapper.toLocalTime

import java.time.format.DateTimeFormatter

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A [ModelConverter] for [RepeatDTOPlain] to [Repeat]
 * @property periodUnitPlainConverter [PeriodUnitPlainConverter] to convert to/from [PeriodUnit]
 * @property dayOfWeekConverter [DayOfWeekConverter] to convert to/from [DayOfWeek]
 * @constructor Creates a [RepeatPlainConverter]
 */
@Singleton
class RepeatPlainConverter @Inject constructor(
    private val periodUnitPlainConverter: PeriodUnitPlainConverter,
    private val dayOfWeekConverter: DayOfWeekConverter
) : ModelConverter<RepeatDTOPlain, Repeat> {
    /**
     * Converts a [RepeatDTOPlain] into a [Repeat]
     * @param objFrom [RepeatDTOPlain]
     * @return A [Repeat]
     */
    override fun to(objFrom: RepeatDTOPlain): Repeat =
        Repeat(
            objFrom.frequency,
            objFrom.period,
            objFrom.periodUnit?.let { periodUnitPlainConverter.to(it) },
            objFrom.count,
            objFrom.timeOfDay?.map { it.toLocalTime() } ?: emptyList(),
            objFrom.dayOfWeek?.map { dayOfWeekConverter.to(it) } ?: emptyList()
        )

    /**
     * Converts a [Repeat] into a [RepeatDTOPlain]
     * @param objOf [Repeat]
     * @return A [RepeatDTOPlain]
     */
    override fun from(objOf: Repeat): RepeatDTOPlain =
        RepeatDTOPlain(
            objOf.frequency,
            objOf.period,
            objOf.periodUnit?.let { periodUnitPlainConverter.from(it) },
            objOf.count,
            objOf.timeOfDay.map { it.format(DateTimeFormatter.ISO_LOCAL_TIME) },
            objOf.dayOfWeek.map { dayOfWeekConverter.from(it) }
        )

}
