/*
 * Pairs a contact system string with a value held as Base64Value and marked @Encrypted.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.encryption.annotations.Encrypted
import com.ibm.health.common.annotations.KeepFields

data class ContactPointDTO(
  val system: String?,
  @Encrypted
  val value: Base64Value?
) : KeepFields
