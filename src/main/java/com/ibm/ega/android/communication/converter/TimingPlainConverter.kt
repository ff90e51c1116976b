package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.RepeatDTOPlain
import com.ibm.ega.android.communication.models.dto.TimingDTOPlain
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTOPlain
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Repeat
import com.ibm.ega.android.communication.models.items.Timing

import javax.inject.Inject
import javax.inject.Singleton

/**
 * A [ModelConverter] for [TimingDTOPlain] to [Timing]
 * @property repeatPlainConverter [RepeatPlainConverter] to convert to/from [Repeat]
 * @property codeableConceptPlainConverter [CodeableConceptPlainConverter] to convert to/from [CodeableConcept]
 * @constructor Creates a [TimingPlainConverter]
 */
@Singleton
class TimingPlainConverter @Inject constructor(
    private val repeatPlainConverter: RepeatPlainConverter,
    private val codeableConceptPlainConverter: CodeableConceptPlainConverter
) : ModelConverter<TimingDTOPlain, Timing> {
    /**
     * Converts a [TimingDTOPlain] into a [Timing]
     * @param objFrom [TimingDTOPlain]
     * @return A [Timing]
     */
    override fun to(objFrom: TimingDTOPlain): Timing =
        Timing(
            objFrom.repeat?.let { repeatPlainConverter.to(it) },
            objFrom.code?.let { codeableConceptPlainConverter.to(it) }
        )
    /**
     * Converts a [Timing] into a [TimingDTOPlain]
     * @param objOf [Timing]
     * @return A [TimingDTOPlain]
     */
    override fun from(objOf: Timing): TimingDTOPlain =
        TimingDTOPlain(
            objOf.repeat?.let { repeatPlainConverter.from(it) },
            objOf.code?.let { codeableConceptPlainConverter.from(it) }
        )
}
