/*
 * Holds evidence as a nullable list of references without @Encrypted.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.health.common.annotations.KeepFields

data class EvidenceDTO(
        val detail: List<ReferenceDTO>?
) :KeepFields
