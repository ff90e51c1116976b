/*
 * Immutable values describing one detail header's title, subtitles and arrow state.
 */
package com.ibm.health.ui.detailview.header.config

import androidx.annotation.StringRes

data class DetailHeaderConfiguration(
    val title: String?,
    val subtitle1: String?,
    @StringRes val subtitle2: Int,
    val arrowUp: Boolean?
)
