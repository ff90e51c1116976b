/*
 * Data holder for a titled, coded group of references, with all three fields nullable and marked
 * @Encrypted.
 */
package com.ibm.ega.android.medication.models.medication.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.ReferenceDTO
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

/**
 * The title is a Base64Value, not a String, and a null entry is distinct from an empty list.
 */
data class SectionDTO(@Encrypted
                      val code: CodeableConceptDTO?,
                      @Encrypted
                      val title: Base64Value?,
                      @Encrypted
                      val entry: List<ReferenceDTO>?) : KeepFields
