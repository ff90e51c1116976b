package com.ibm.ega.android.practitioner.usecase

import com.ibm.ega.immunization.models.immunization.Immunization

/**
 * True only when the immunization has an encounter and that encounter's id is non-null.
 */
internal object HasEncounterReference : (Immunization) -> Boolean {
    override fun invoke(immunization: Immunization) = immunization.encounter?.id != null
}
