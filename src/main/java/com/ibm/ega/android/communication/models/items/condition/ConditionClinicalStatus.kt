/*
 * Defines the fixed set of clinical statuses a condition can carry.
 */
package com.ibm.ega.android.communication.models.items.condition

import java.util.Locale

/**
 * Values representing clinical status of a [ConditionResource].
 */
enum class ConditionClinicalStatus {
    ACTIVE, RECURRENCE, RELAPSE, INACTIVE, REMISSION, RESOLVED;

    companion object {
        /**
         * Upper-cases with Locale.ROOT before lookup, so "relapse" gives RELAPSE; names outside
         * the six constants throw IllegalArgumentException.
         */
        fun resolveString(name: String): ConditionClinicalStatus = valueOf(name.toUpperCase(Locale.ROOT))
    }
}
