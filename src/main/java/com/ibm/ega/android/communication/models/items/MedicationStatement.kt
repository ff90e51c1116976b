/*
 * Holds a medication statement resource whose status and taken fields store the lowercase string
 * codes of nested enums rather than the enums themselves, defaulting to active and not applicable.
 */
package com.ibm.ega.android.communication.models.items

data class MedicationStatement(
  override val resourceType: String,
  override val id: String?,
  val medicationReference: Reference,
  val subject: Reference? = null,
  val status: String = Status.ACTIVE.value,
  val dosage: List<Dosage> = emptyList(),
  val effectivePeriod: Period? = null,
  val reasonCode: ReasonCode? = null,
  val taken: String = Taken.NA.value,
  val extension: List<Extension> = emptyList(),
  val note: List<Annotation> = emptyList(),
  val dateAsserted: String? = null
) : FhirResource {

  companion object {

    const val ID_PREFIX = "medstmt"

    const val DEFAULT_DATE_ASSERTED = "2018-02-13T10:20:12.120+0000"

    enum class Taken(val value: String) {
      Y("y"), N("n"), UNK("unk"), NA("na")
    }

    enum class Status(val value: String) {
      ACTIVE("active"),
      COMPLETED("completed"),
      ENTERED_IN_ERROR("entered-in-error"),
      INTENDED("intended"),
      STOPPED("stopped"),
      ON_HOLD("on-hold")
    }

  }

  /**
   * Keeps the reference built by FhirResource but replaces its display with the medication
   * reference's display, so a null base result stays null.
   */
  override fun toReference(): Reference? = super.toReference()?.copy(display = medicationReference.display)

}
