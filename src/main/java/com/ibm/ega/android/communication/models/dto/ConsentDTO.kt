/*
 * Describes one consent as a data class, with its type as a plain codeable concept and its history
 * as a list of log entries.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTOPlain
import com.ibm.health.common.annotations.KeepFields

data class ConsentDTO(

  val type: String?,
  val clientId: String?,
  val clientDescription: String?,
  val consentType: CodeableConceptDTOPlain?,
  val consentStatus: String?,
  val consentLogEntries: List<ConsentLogEntryDTO>?,
  val consentText: String?,
  val grantedScopes: List<String>?

) : KeepFields
