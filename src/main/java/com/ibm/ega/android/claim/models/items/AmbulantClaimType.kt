/*
 * Wraps a CodeableConcept as a claim type by delegating every CodeableConcept member to it.
 */
package com.ibm.ega.android.claim.models.items

import com.ibm.ega.android.communication.models.items.CodeableConcept

data class AmbulantClaimType(val codeableConcept: CodeableConcept) :
    CodeableConcept by codeableConcept
