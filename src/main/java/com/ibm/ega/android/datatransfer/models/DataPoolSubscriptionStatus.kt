/*
 * Subscription states, parsed case-insensitively from strings.
 */
package com.ibm.ega.android.datatransfer.models

import java.util.Locale

enum class DataPoolSubscriptionStatus {
    GRANTED, REVOKED, UNKNOWN;

    companion object {
        /**
         * Uppercasing with Locale.ROOT maps "revoked" to REVOKED; names matching no constant make
         * valueOf throw.
         */
        fun from(value: String): DataPoolSubscriptionStatus = DataPoolSubscriptionStatus.valueOf(value.toUpperCase(Locale.ROOT))
    }
}
