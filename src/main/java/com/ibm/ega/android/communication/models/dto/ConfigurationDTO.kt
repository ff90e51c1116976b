/*
 * Carries configuration values in a data class; every property is nullable, so each may be absent.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.health.common.annotations.KeepFields

data class ConfigurationDTO(
  val insuranceProvider: String?,
  val activeFeatures: List<String>?,
  val dataPoolConfigurations: List<String>?,
  val pkv: Boolean?,
  val dataPoolSubscription: Boolean?
) : KeepFields
