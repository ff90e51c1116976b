/*
 * Sorts a piece of text into a kind of link. Each kind carries an optional string resource used as
 * its accessibility action label. guessLinkType looks only at the first ClickableSpan in the text.
 * A span that does not cover the whole text gives Default, and a clickable span that is not a
 * URLSpan means an in-app link. A URL span is sorted by its scheme prefix, ignoring case.
 */
package com.ibm.health.ui.links

import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import com.ibm.ibmhealth_ui_common.R

enum class LinkType(val actionLabel: Int?) {
    Default(null),
    LinkApp(R.string.hui_link_open_within_app_a11y_android),
    LinkBrowser(R.string.hui_link_open_browser_a11y_android),
    Mail(R.string.hui_link_mail_hint_a11y_android),
    Call(R.string.hui_link_call_hint_a11y_android),
    Sms(R.string.hui_link_sms_hint_a11y_android),
    Document(R.string.hui_open_document_hint_a11y_android);

    companion object {
        /**
         * Looks up a kind by its ordinal, for example 2 gives LinkBrowser; an ordinal outside 0..6
         * gives null instead of throwing.
         */
        fun valueOf(value: Int): LinkType? = values().getOrNull(value)
        fun guessLinkType(text: CharSequence?): LinkType? {
            val spanned = (text as? Spanned) ?: return null
            val spans =
                spanned.getSpans(0, spanned.length, ClickableSpan::class.java) ?: return null
            if (spans.isEmpty()) return null
            val span = spans[0]
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            // A link covering only part of the text is not treated as the text's own action.
            if (start != 0 || end != spanned.length) return LinkType.Default

            if (span !is URLSpan) return LinkApp

            val url = span.url
            return when {
                url.startsWith("tel:", true) -> Call
                url.startsWith("sms:", true) -> Sms
                url.startsWith("mailto:", true) -> Mail
                // A URL starting with a dollar sign counts as an in-app link.
                url.startsWith("${'$'}", true) -> LinkApp
                url.startsWith("http:", true) -> LinkBrowser
                url.startsWith("https:", true) -> LinkBrowser

                else -> Default
            }
        }
    }
}
