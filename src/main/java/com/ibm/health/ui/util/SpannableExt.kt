/*
 * Rewires link spans so that tapped links run supplied callbacks instead of opening their URLs,
 * and tags text with a locale for speech.
 */
package com.ibm.health.ui.util

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.LocaleSpan
import android.text.style.URLSpan
import android.view.View
import java.util.Locale

fun Spannable.replaceUrlSpansWithNativeActions(action: () -> Unit): Spannable =
    replaceUrlSpansWithNativeActions(*arrayOf(action))

fun Spannable.replaceUrlSpansWithNativeActions(vararg actions: () -> Unit): Spannable {
    // The i-th URLSpan gets the i-th action, so with three links and two actions the third link
    // keeps its plain URL behaviour.
    this.getSpans(0, this.length, URLSpan::class.java).forEachIndexed { idx, span ->
        actions.getOrNull(idx)?.let { action ->
            val nativeActionSpan = object : URLSpan(span.url) {
                override fun onClick(widget: View) = action()
            }

            // The new span must take the old span's range before the old span is removed, because
            // a removed span no longer has bounds.
            setSpan(nativeActionSpan, this.getSpanStart(span), this.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            removeSpan(span)
        }
    }

    return this
}

/** Tags the whole text with [locale], so that screen readers speak it in that language. */
fun Spanned.wrapWithLocale(locale: Locale): Spanned = SpannableString(this).apply {
    setSpan(LocaleSpan(locale), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
}
