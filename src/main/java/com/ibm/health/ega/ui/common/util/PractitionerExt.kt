/*
 * Builds display texts for a practitioner from an optional name, address and qualification.
 */
package com.ibm.health.ega.ui.common.util

import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.health.common.utils.listOfNotBlank

internal fun Practitioner.displayName(): String = name?.text ?: ""

/**
 * Puts name, formatted address and qualification text on separate lines.
 */
internal fun Practitioner.displayAddress(): String =
    listOfNotBlank(
        name?.text,
        address?.formatted(),
        qualification?.code?.text
    ).joinToString(separator = "\n")
