/*
 * Wraps a Coding that belongs to the combined-vaccine code system given by SYSTEM.
 */
package com.ibm.ega.immunization.models.vaccine

import com.ibm.ega.android.communication.models.items.Coding

data class CombinedVaccineCoding(val coding: Coding) {
  companion object {
    const val SYSTEM = "http://ibmega.net/fhir/combinedVaccineCode"

    fun from(coding: Coding?): CombinedVaccineCoding? {
      // A null coding yields null here, which never matches SYSTEM, so null is returned.
      return if (coding?.system == SYSTEM) {
        CombinedVaccineCoding(coding)
      } else {
        null
      }
    }
  }
}
