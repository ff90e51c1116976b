/*
 * Builds a Detail model from its transfer object and hands the service concept and net amount to
 * injected converters. Converting back is not supported.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.DetailDTO
import com.ibm.ega.android.communication.models.items.Detail
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DetailConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val moneyConverter: MoneyConverter
) : ModelConverter<DetailDTO, Detail> {
    /**
     * The sequence is copied as it is, and service and net are converted only when present;
     * otherwise they stay null.
     */
    override fun to(objFrom: DetailDTO): Detail =
        Detail(
            sequence = objFrom.sequence,
            service = objFrom.service?.let { codeableConceptConverter.to(it) },
            net = objFrom.net?.let { moneyConverter.to(it) })

    override fun from(objOf: Detail): DetailDTO {
        throw UnsupportedOperationException()
    }
}
