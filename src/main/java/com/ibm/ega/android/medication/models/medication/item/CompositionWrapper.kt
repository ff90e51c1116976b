/*
 * Bundles a composition record's local and server identifiers, server flag and revision with the
 * medication plan and self-added medication compositions, both held as optional strings, plus an
 * optional insurance; the server flag defaults to ServerFlag.Empty.
 */
package com.ibm.ega.android.medication.models.medication.item

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Insurance
import com.ibm.ega.android.communication.models.items.ServerFlagProvider
import com.ibm.health.common.annotations.KeepFields

data class CompositionWrapper(
    override val localIdentifier: String,
    override val identifier: String,
    override val serverFlag: ServerFlag = ServerFlag.Empty,
    val revision: String?,
    val medicationPlanComposition: String?,
    val selfAddedMedicationComposition: String?,
    val insuredAt: Insurance?
) : EgaIdentifierProvider, ServerFlagProvider, KeepFields
