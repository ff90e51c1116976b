/*
 * Turns a status service response DTO into an ImmunizationStatusItem holding the status, the
 * vaccine code and an optional due date. It works one way only, because calling from throws
 * IllegalStateException with a message pointing to the request converter.
 */
package com.ibm.ega.immunization.converter

import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.items.ImmunizationStatus
import com.ibm.ega.android.communication.models.mapper.toLocalDate
import com.ibm.ega.immunization.models.groupcode.dto.ImmunizationStatusResponseDTO
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationStatusItem
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ImmunizationStatusResponseConverter @Inject constructor(
    private val codeableConceptPlainConverter: CodeableConceptPlainConverter
) : ModelConverter<ImmunizationStatusResponseDTO, ImmunizationStatusItem> {
    override fun to(objFrom: ImmunizationStatusResponseDTO): ImmunizationStatusItem {
        // A missing vaccine code throws IllegalStateException, so a partial response fails the
        // whole conversion instead of producing a default.
        val code = objFrom.vaccineCode?.let { codeableConceptPlainConverter.to(it) }
            ?: error("The code of the ImmunizationStatusResponseDTO has to be not null.")
        // valueOf needs the exact constant name of ImmunizationStatus, so an unknown or
        // differently cased string throws IllegalArgumentException. A null status throws
        // IllegalStateException instead. The due date is optional and stays null when absent.
        val status = objFrom.immunizationStatus?.let { ImmunizationStatus.valueOf(it) }
            ?: error("The status of the ImmunizationStatusResponseDTO has to be not null.")
        return ImmunizationStatusItem(
            status,
            code,
            objFrom.dueDate?.toLocalDate()
        )
    }

    override fun from(objOf: ImmunizationStatusItem): ImmunizationStatusResponseDTO =
        error("To convert the request of the immunization service use the ImmunizationStatusRequestConverter instead.")
}
