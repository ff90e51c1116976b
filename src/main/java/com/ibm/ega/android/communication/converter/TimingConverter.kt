package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.dto.RepeatDTO
import com.ibm.ega.android.communication.models.dto.TimingDTO
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Repeat
import com.ibm.ega.android.communication.models.items.Timing

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A [ModelConverter] for [TimingDTO] to [Timing]
 * @property codeableConceptConverter [CodeableConceptConverter] to convert to/from [CodeableConcept]
 * @property repeatConverter [RepeatConverter] to convert to/from [Repeat]
 * @constructor Creates a [TimingConverter]
 */
@Singleton
class TimingConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val repeatConverter: RepeatConverter
) : ModelConverter<TimingDTO, Timing> {
    /**
     * Converts a [TimingDTO] into a [Timing]
     * @param objFrom [TimingDTO]
     * @return A [Timing]
     */
    override fun to(objFrom: TimingDTO): Timing =
        Timing(
            objFrom.repeat?.let { repeatConverter.to(it) },
            objFrom.code?.let { codeableConceptConverter.to(it) }
        )

    /**
     * Converts a [Timing] into a [TimingDTO]
     * @param objOf [Timing]
     * @return A [TimingDTO]
     */
    override fun from(objOf: Timing): TimingDTO =
        TimingDTO(
            objOf.repeat?.let { repeatConverter.from(it) },
            objOf.code?.let { codeableConceptConverter.from(it) }
        )
}
