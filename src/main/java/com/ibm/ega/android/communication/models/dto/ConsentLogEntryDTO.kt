/*
 * Records one consent status with its timestamp and version, all kept as nullable strings.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.health.common.annotations.KeepFields

data class ConsentLogEntryDTO(

  val consentStatus: String?,
  val timestamp: String?,
  val version: String?

) : KeepFields
