/*
 * Formats an Address from its first line, then "postalCode city" (city alone without a code), then
 * country, skipping null parts.
 */
package com.ibm.health.ega.ui.common.util

import com.ibm.ega.android.communication.models.items.Address

fun Address.formatted(): String {
    return listOfNotNull(
        line?.get(0),
        city?.let { city -> postalCode?.let { postalCode -> "$postalCode $city" } ?: city },
        country
    ).joinToString("\n")
}

/**
 * Same parts joined with the default ", " separator on one line, for example "Main St 1, 12345
 * Town, DE".
 */
fun Address.formattedSingleLine(): String {
    return listOfNotNull(
        line?.get(0),
        city?.let { city -> postalCode?.let { postalCode -> "$postalCode $city" } ?: city },
        country
    ).joinToString()
}
