package com.ibm.ega.android.profile.model.item.userprofile

/**
 * Class representation of the agreed upon terms of service to summarize the user agreed upon version and text.
 *
 * @param version of the agreed upon terms
 * @param text of the agreed upon terms
 */
data class Term(
    val version: String,
    val text: String
)
