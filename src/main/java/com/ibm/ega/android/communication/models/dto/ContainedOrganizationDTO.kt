/*
 * Every field defaults to null, so any subset can be supplied, and all fields except id are marked
 * @Encrypted; the class implements IdentifierDTOProvider and FhirResourceDTO.
 */
package com.ibm.ega.android.communication.models.dto

import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.models.FhirResourceType
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.encryption.annotations.Encrypted

/**
 * Represents the FHIR contained resource ORGANIZATION in form of a DTO
 */
data class ContainedOrganizationDTO(
  override val id: String? = null,

  @Encrypted
  val name: Base64Value? = null,

  @Encrypted
  val type: List<CodeableConceptDTO>? = null,

  @Encrypted
  val address: List<AddressDTO>? = null,

  @Encrypted
  val identifier: List<IdentifierDTO>? = null,

  @Encrypted
  val telecom: List<ContactPointDTO>? = null

) : IdentifierDTOProvider, FhirResourceDTO {
  /**
   * Declared in the body, so it is always the organization type string and stays out of equals,
   * hashCode and copy.
   */
  override val resourceType = FhirResourceType.ORGANIZATION.resourceType
}
