/*
 * Shared setters for a row's title, title info and value, given as text or string resource.
 */
package com.ibm.health.ui.detailview.row

import androidx.annotation.StringRes

interface EgaTextRow {
    fun setTitle(title: String)
    fun setTitle(@StringRes title: Int)
    fun setTitleInfo(time: String?)
    fun setValue(value: String)
    fun setValue(@StringRes value: Int)
}
