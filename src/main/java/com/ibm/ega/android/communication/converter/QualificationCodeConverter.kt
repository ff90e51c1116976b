package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.QualificationCodeDTO
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.QualificationCode

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converter for [QualificationCodeDTO] to some internal representation and reverse.
 *
 * @param codeableConceptConverter converter of [CodeableConceptDTO] to some internal representation and reverse
 */
@Singleton
class QualificationCodeConverter @Inject constructor(
    private val codeableConceptConverter: ModelConverter<CodeableConceptDTO, CodeableConcept>
) : ModelConverter<QualificationCodeDTO, QualificationCode> {

    /**
     * Converts from [QualificationCodeDTO] to [QualificationCode].
     *
     * @param objFrom [QualificationCodeDTO]
     * @return an instance of [QualificationCode] which holds filled values
     */
    override fun to(objFrom: QualificationCodeDTO): QualificationCode =
        QualificationCode(objFrom.code?.let { codeableConceptConverter.to(it) })

    /**
     * Coverts from [QualificationCode] to [QualificationCodeDTO].
     *
     * @param objOf instance of [QualificationCode]
     * @return instance of [QualificationCodeDTO] which holds filled values
     */
    override fun from(objOf: QualificationCode): QualificationCodeDTO =
        QualificationCodeDTO(objOf.code?.let { codeableConceptConverter.from(it) })
}
