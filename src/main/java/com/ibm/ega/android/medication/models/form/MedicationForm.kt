/*
 * Holds a coded concept, made of codings and display text, that also supplies identifiers and can
 * be serialized; the companion object holds two code system constants.
 */
package com.ibm.ega.android.medication.models.form

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Coding
import java.io.Serializable

/**
 * The localIdentifier defaults to text, so forms with equal text and no explicit identifier share
 * a local identifier.
 */
data class MedicationForm(
    override val coding: List<Coding>,
    override val text: String,
    override val localIdentifier: String = text,
    override val identifier: String = "NONE"
) : CodeableConcept, EgaIdentifierProvider, Serializable {

    companion object {

        const val SYSTEM_MEDICATION_FORM = "http://fhir.ega.de/CodeSystem/medication-form-de"

        const val SYSTEM_MEDICATION_FORM_ABDA = "http://fhir.ega.de/CodeSystem/medication-abdaform-de"
    }
}
