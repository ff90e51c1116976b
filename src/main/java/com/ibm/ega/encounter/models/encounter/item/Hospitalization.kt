/*
 * Holds an optional admission source as a CodeableConcept; null when absent.
 */
package com.ibm.ega.encounter.models.encounter.item

import com.ibm.ega.android.communication.models.items.CodeableConcept

data class Hospitalization(val admitSource: CodeableConcept?)
