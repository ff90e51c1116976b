package com.ibm.health.ega.ui.common.util

import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.health.ega.ui.R

/**
 * Maps the author kind to a string resource id; any other Author subtype shows the unknown text.
 */
val Author.source: Int
    get() = when (this) {
        is Author.User -> R.string.ega_entry_source_manually_subtitle
        is Author.Insurance -> R.string.ega_entry_source_imported_subtitle
        else -> R.string.ega_unknown
    }

val Author.isUpArrow: Boolean
    get() = this is Author.User

// Callers spell the read of source as its Java getter
@JvmName("sourceOf")
fun Author.getSource(): Int = source
