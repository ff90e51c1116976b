/*
 * Serializable pair of a title string resource and a link for a web view.
 */
package com.ibm.health.ega.ui.common.webview

import androidx.annotation.StringRes

import java.io.Serializable

data class WebViewConfiguration(@StringRes val titleRes: Int, val link: String) : Serializable {
    companion object {
        const val serialVersionUID: Long = 1
    }
}
