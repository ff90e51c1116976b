/*
 * Data holder for an encounter's hospitalization, carrying only its admission source.
 */
package com.ibm.ega.encounter.models.encounter.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * admitSource is nullable with no default, so it must be passed.
 */
data class HospitalizationDTO(@Encrypted val admitSource: CodeableConceptDTO?) : KeepFields
