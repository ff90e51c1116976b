/*
 * Carries one timeline document entry: a plain id, revision and metadata, plus an @Encrypted
 * title, creation date, file name and file type held as Base64Value.
 */
package com.ibm.ega.android.timeline.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.encryption.annotations.Encrypted

data class TimelineDocumentDTO(
        val id: String?,
        val revision: String?,

        @Encrypted
        val title: Base64Value?,
        @Encrypted
        val docType: CodeableConceptDTO?,
        @Encrypted
        val creationDate: Base64Value?,
        @Encrypted
        val fileName: Base64Value?,
        @Encrypted
        val fileType: Base64Value?,

        override val metaInformation: MetaDTO?
) : TimelineDTO
