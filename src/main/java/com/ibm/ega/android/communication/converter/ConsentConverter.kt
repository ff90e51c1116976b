/*
 * Maps ConsentDTO to Consent and back, field by field. Consent types go through
 * CodeableConceptPlainConverter and log entries go through ConsentLogEntryConverter in both
 * directions.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.ConsentDTO
import com.ibm.ega.android.communication.models.items.Consent
import com.ibm.ega.android.communication.models.items.ConsentStatus
import javax.inject.Inject

class ConsentConverter @Inject constructor(private val consentLogEntryConverter: ConsentLogEntryConverter, private val codeableConceptConverter: CodeableConceptPlainConverter) :
    ModelConverter<ConsentDTO, Consent> {

    override fun to(objFrom: ConsentDTO) = Consent(
        type = objFrom.type,
        clientId = objFrom.clientId,
        clientDescription = objFrom.clientDescription,
        consentType = objFrom.consentType?.let { codeableConceptConverter.to(it) },
        consentStatus = objFrom.consentStatus?.let { ConsentStatus.fromValue(it) },
        consentLogEntries = objFrom.consentLogEntries?.map { consentLogEntryConverter.to(it) },
        consentText = objFrom.consentText,
        grantedScopes = objFrom.grantedScopes)

    override fun from(objOf: Consent) = ConsentDTO(
        type = objOf.type,
        clientId = objOf.clientId,
        clientDescription = objOf.clientDescription,
        consentType = objOf.consentType?.let { codeableConceptConverter.from(it) },
        consentStatus = objOf.consentStatus?.name,
        consentLogEntries = objOf.consentLogEntries?.map { consentLogEntryConverter.from(it) },
        consentText = objOf.consentText,
        grantedScopes = objOf.grantedScopes)
}
