/*
 * Builds a screen-reader description by joining a title, an optional extra description and a
 * pluralized badge-count phrase.
 */
package com.ibm.health.ui.util

import android.content.Context

import com.ibm.ibmhealth_ui_common.R

/**
 * Utils for accessibility for View components: Manage content descriptions
 */
object AccessibilityUtils {
    fun generateContentDescriptionWithBadgeCount(context: Context, title: String, additionalDescription: String? = null, badgeCount: Int): String {

        val descriptions = mutableListOf<String>().apply {
            add(title)
            if (additionalDescription != null) {
                add(additionalDescription)
            }
            // Only a zero count is skipped, so negative counts still produce a phrase; the count
            // is passed both to select the plural form and as its format argument.
            if (badgeCount != 0) {
                val badgeText = context.resources.getQuantityString(R.plurals.hui_number_of_news_a11y, badgeCount, badgeCount)
                add(badgeText)
            }
        }.filter { it.isNotEmpty() }

        // Parts are joined with a bare comma, so title "Inbox" plus a count of 3 gives "Inbox,"
        // followed by the plural text.
        return descriptions.joinToString(separator = ",")
    }
}
