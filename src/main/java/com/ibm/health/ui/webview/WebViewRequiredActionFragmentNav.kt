/*
 * Carries the page URL and the raw Set-Cookie strings to the fragment as parcelable arguments.
 */
package com.ibm.health.ui.webview

import com.ibm.health.ui.navigation.FragmentNavWithResult
import kotlinx.parcelize.Parcelize

@Parcelize
public class WebViewRequiredActionFragmentNav(
    val url: String,
    val cookies: List<String>
) : FragmentNavWithResult<Unit>(WebViewRequiredActionFragment::class)
