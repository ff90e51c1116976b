/*
 * Readable form of ActivityDefinitionDTO, with the same field names and no @Encrypted marks:
 * status is an ActivityStatusDTOPlain, text fields are String, and nested parts use their Plain
 * DTO types.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTOPlain
import com.ibm.health.common.annotations.KeepFields

data class ActivityDefinitionDTOPlain(
    val status: ActivityStatusDTOPlain?,
    val url: String?,
    val title: String?,
    val description: String?,
    val topic: List<CodeableConceptDTOPlain>?,
    val code: CodeableConceptDTOPlain?,
    val timingTiming: TimingDTOPlain?,
    val useContext: List<UsageContextDTOPlain>?,
    val extension: List<ExtensionDTOPlain>?
) : KeepFields
