package com.ibm.ega.android.common.model

/**
 * The identifier that is EGA specific, before any operations happened on this model.
 *
 */
const val EGA_IDENTIFIER_NONE = "NONE"
