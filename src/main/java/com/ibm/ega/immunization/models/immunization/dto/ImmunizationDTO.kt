package com.ibm.ega.immunization.models.immunization.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.AnnotationDTO
import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.dto.ReferenceDTO
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * Immunizations are patient focused.
 */
data class ImmunizationDTO(
    override val metaInformation: MetaDTO?,
    override val id: String?,
    /** A date associated with the request being made. */
    @Encrypted val date: Base64Value?,
    @Encrypted val encounter: ReferenceDTO?,
    /**
     * Indicates if the vaccine was administered or not.
     * <br/>true: they were not given
     * <br/>false: they were given
     */
    @Encrypted val notGiven: Base64Value?,
    /** Who performed the immunization. */
    @Encrypted val practitioner: List<PractitionerRefDTO>?,
    /**
     * An indication that the content of the record is based on information
     * from the person who administered the vaccine. This reflects the context under which the data was originally recorded and does not reflect the
     * type of update to the record.
     */
    val primarySource: Boolean?,
    /** Indicates the current status of the vaccination event. */
    @Encrypted val status: Base64Value?,
    /** Precisely what vaccination was given. */
    @Encrypted val vaccineCode: CodeableConceptDTO?,
    @Encrypted val explanation: ExplanationDTO?,
    @Encrypted val lotNumber: Base64Value?,
    @Encrypted val note: List<AnnotationDTO>?,
    val patient: String?, // The patient who either received or did not receive the immunization.
    override val revision: String?
) : RevisionDTOProvider, IdentifierDTOProvider, MetaInformationDTOProvider
