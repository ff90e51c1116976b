/*
 * Models one medication administration: the patient it concerns, both as a reference and as a
 * contained Patient, its status, a reference to the administered medication, an optional time and
 * dosage, and any dosage extensions. The overriding identifier, localIdentifier, meta and
 * serverFlag properties fulfil the identifier, meta and server-flag provider interfaces. Code
 * written against those interfaces can therefore handle this type without knowing it.
 */
package com.ibm.ega.android.medication.models.medication.item

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.Extension
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.Patient
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.communication.models.items.ServerFlagProvider
import java.time.ZonedDateTime

data class MedicationAdministration(
    val subject: Reference,
    val contained: Patient,
    val status: String,
    val medicationReference: Reference,
    val effectiveDateTime: ZonedDateTime? = null,
    val dosage: Dosage? = null,
    override val identifier: String,
    override val localIdentifier: String,
    val revision: String? = null,
    override val meta: Meta? = null,
    val dosageExtension: List<Extension> = emptyList(),
    override val serverFlag: ServerFlag
): EgaIdentifierProvider, MetaProvider, ServerFlagProvider
