package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTOPlain
import com.ibm.health.common.annotations.KeepFields

/**
 * Specifies an event that may occur multiple times. Timing schedules are used to record when things are planned, expected
 * or requested to occur. The most common usage is in dosage instructions for medications. They are also used when
 * planning care of various kinds, and may be used for reporting the schedule to which past regular activities were carried out.
 *
 * @property repeat A set of rules that describe when the event should occur.
 * @property code codeable concept representing a well known pattern (e.g. BID)
 */
data class TimingDTOPlain(
    val repeat: RepeatDTOPlain?,
    val code: CodeableConceptDTOPlain?
) : KeepFields
