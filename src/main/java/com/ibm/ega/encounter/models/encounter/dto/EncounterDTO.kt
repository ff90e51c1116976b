/*
 * Data holder for one encounter record, nesting its diagnoses, hospitalization data and that
 * data's extensions, participants, period and service provider. Nearly every field is marked
 * @Encrypted; only id, revision and metaInformation carry no such mark, and those three fill the
 * properties of the provider interfaces.
 */
package com.ibm.ega.encounter.models.encounter.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.ExtensionDTO
import com.ibm.ega.android.communication.models.dto.FhirResourceDTO
import com.ibm.ega.android.communication.models.dto.IdentifierDTO
import com.ibm.ega.android.communication.models.dto.IdentifierDTOProvider
import com.ibm.ega.android.communication.models.dto.MetaInformationDTOProvider
import com.ibm.ega.android.communication.models.dto.OrganizationDTO
import com.ibm.ega.android.communication.models.dto.ParticipantDTO
import com.ibm.ega.android.communication.models.dto.PeriodDTO
import com.ibm.ega.android.communication.models.dto.RevisionDTOProvider
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.dto.coding.CodingDTO
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * Callers must pass id, type, status, period, serviceProvider, revision and metaInformation, even
 * when the value is null, because these have no default. The lists participant, identifier,
 * diagnosis and contained default to empty lists, while hospitalization, extension, `class` and
 * _hospitalization default to null. `class` needs backticks because class is a Kotlin keyword.
 */
data class EncounterDTO(
    override val id: String?,
    @Encrypted val type: CodeableConceptDTO?,
    @Encrypted val status: Base64Value?,
    @Encrypted val participant: List<ParticipantDTO>? = emptyList(),
    @Encrypted val period: PeriodDTO?,
    @Encrypted val serviceProvider: OrganizationDTO?,
    @Encrypted val identifier: List<IdentifierDTO>? = emptyList(),
    @Encrypted val diagnosis: List<DiagnosisDTO>? = emptyList(),
    @Encrypted val hospitalization: HospitalizationDTO? = null,
    @Encrypted val contained: List<FhirResourceDTO>? = emptyList(),
    @Encrypted val extension: List<ExtensionDTO>? = null,
    @Encrypted val `class`: CodingDTO? = null,
    override val revision: String?,
    override val metaInformation: MetaDTO?,
    @Encrypted val _hospitalization: ExtensionHospitalizationDTO? = null
) : MetaInformationDTOProvider, IdentifierDTOProvider, RevisionDTOProvider
