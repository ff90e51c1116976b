/*
 * Carries an activity definition whose fields are all nullable and marked @Encrypted, with text
 * held as Base64Value and nested parts as other DTO types. ActivityDefinitionDTOPlain uses the
 * same field names with readable types.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * Both status and url are Base64Value here, while the plain form turns status into an enum.
 */
data class ActivityDefinitionDTO(
    @Encrypted val status: Base64Value?,
    @Encrypted val url: Base64Value?,
    @Encrypted val title: Base64Value?,
    @Encrypted val description: Base64Value?,
    @Encrypted val topic: List<CodeableConceptDTO>?,
    @Encrypted val code: CodeableConceptDTO?,
    @Encrypted val timingTiming: TimingDTO?,
    @Encrypted val useContext: List<UsageContextDTO>?,
    @Encrypted val extension: List<ExtensionDTO>?
) : KeepFields
