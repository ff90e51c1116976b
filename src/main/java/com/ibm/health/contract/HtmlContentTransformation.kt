/*
 * Parcelable triple of title, content and version, so it can travel in Intent extras.
 */
package com.ibm.health.contract

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HtmlContentTransformation(
    val title: String,
    val content: String,
    val version: String
) : Parcelable
