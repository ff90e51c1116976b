/*
 * A ConstraintLayout that shows an optional title above a body, which is either a plain text view
 * or a link button depending on the links found in the body. Setting title refreshes the title's
 * visibility and its accessibility heading. Setting text sends the content to the text view or the
 * button, then recomputes how screen readers group the paragraph. XML attributes read once in init
 * can seed the title, text, centring, title size and grouping mode. Grouping reads the button's
 * visibility and the text's link count, so updateGrouping must run after updateTextAndButtonState.
 */
package com.ibm.health.ui

import android.content.Context
import android.text.Spanned
import android.text.style.URLSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import com.ibm.health.ui.databinding.EgaCommonComponentFsParagraphBinding
import com.ibm.health.ui.links.LinkType
import com.ibm.health.ui.util.clearAccessibilityHeading
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.removeTwineTags
import com.ibm.health.ui.util.setAccessibilityHeading
import kotlin.properties.Delegates

class HuiFsParagraph @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private enum class Grouping {
        AUTO, NO;

        companion object {
            // 0 disables grouping; any other or missing value means automatic grouping.
            fun fromValue(value: Int?): Grouping {
                return if (value == null || value != 0) AUTO else NO
            }
        }
    }

    private val binding: EgaCommonComponentFsParagraphBinding =
        EgaCommonComponentFsParagraphBinding.inflate(LayoutInflater.from(context), this)

    var title: String? by Delegates.observable(null) { _, _, newValue ->
        paragraphTitle.text = newValue
        // Hidden for null, empty or whitespace-only titles; updateHeading runs afterwards because
        // it reads the text just assigned to the view.
        paragraphTitle.isVisible = !newValue.isNullOrBlank()

        updateHeading()
    }
    var text: Spanned? by Delegates.observable(null) { _, _, newValue ->
        updateTextAndButtonState(newValue)
        updateGrouping()
    }
    /**
     * Re-evaluates only on an actual change, so assigning the current mode does nothing.
     */
    private var grouping: Grouping by Delegates.observable(Grouping.AUTO) { _, oldValue, newValue ->
        if (oldValue != newValue) updateGrouping()
    }

    init {
        // Only XML inflation supplies attributes; instances built in code keep AUTO grouping and
        // no title or text.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.HuiFsParagraph, 0, 0).apply {
                getString(R.styleable.HuiFsParagraph_ega_title)?.let { title = it }
                getString(R.styleable.HuiFsParagraph_ega_text)?.let { text = it.getSpanned() }
                if (getBoolean(R.styleable.HuiFsParagraph_ega_center_text, false)) {
                    paragraphText.gravity = Gravity.CENTER
                }
                // The fallback is the title's current size, so a missing attribute leaves the
                // layout's size unchanged.
                getDimensionPixelSize(
                    R.styleable.HuiFsParagraph_ega_title_size,
                    paragraphTitle.textSize.toInt()
                ).let {
                    paragraphTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
                }
                // A missing attribute yields -1, which maps to AUTO, the initial value, so the
                // observer does not fire; only 0 switches to NO and triggers updateGrouping.
                grouping = getInt(
                    R.styleable.HuiFsParagraph_ega_grouping,
                    -1
                ).let {
                    Grouping.fromValue(it)
                }
                recycle()
            }
        }
    }

    private fun updateTextAndButtonState(value: Spanned?) {
        // Twine tags are stripped for the emptiness check and for button labels; a null value
        // becomes "".
        val valueText = value?.toString()?.removeTwineTags() ?: ""
        // Only the first URLSpan's url is used, even if the text holds several.
        val linkUrl = value?.getSpans(0, value.length, URLSpan::class.java)?.firstOrNull()?.url
        val isEmpty = valueText.isNullOrBlank()

        val linkType = LinkType.guessLinkType(value)
        // For example, null or Default routes to the text view, while Mail routes to the button.
        val hasLinks = linkType != null && linkType != LinkType.Default

        // Non-blank content shows exactly one of the two views; blank content hides both.
        paragraphButton.isVisible = !isEmpty && hasLinks
        paragraphText.isVisible = !isEmpty && !hasLinks

        when (linkType) {
            // Call, Mail and Sms fall back to the visible text when there is no URL span.
            LinkType.Call -> paragraphButton.setCallAction(linkUrl ?: valueText)
            // The original Spanned is kept here, so its spans survive for the link text view.
            LinkType.Default, LinkType.Document, null -> paragraphText.text = value
            LinkType.LinkApp -> paragraphButton.setCustomAction(valueText, linkType)
            // requireNotNull throws IllegalArgumentException if this type comes with no URLSpan.
            LinkType.LinkBrowser -> paragraphButton.setUrlAction(valueText, requireNotNull(linkUrl))
            LinkType.Mail -> paragraphButton.setEmailAction(linkUrl ?: valueText)
            LinkType.Sms -> paragraphButton.setSmsAction(linkUrl ?: valueText)
        }
    }

    private fun updateHeading() {
        val titleIsEmpty = paragraphTitle.text?.isEmpty() ?: true
        when (titleIsEmpty) {
            true -> clearAccessibilityHeading(paragraphTitle)
            false -> setAccessibilityHeading(paragraphTitle)
        }
    }

    // Reads the paragraph as one accessibility node unless it contains links or a link button.
    private fun updateGrouping() {
        // True when something is individually actionable: inline links or the visible button.
        val isAccessibilityEnabled = paragraphText.linkCount > 0 ||
                paragraphButton.isVisible
        // For example, AUTO with no links and a hidden button groups the paragraph; NO never
        // groups it.
        val shouldGroup = grouping == Grouping.AUTO && !isAccessibilityEnabled
        if (shouldGroup) {
            // Blocking descendants keeps focus on the container, so the children are skipped and
            // it is read as one node.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            ViewCompat.setScreenReaderFocusable(binding.root, true)
            ViewCompat.setImportantForAccessibility(
                binding.root,
                View.IMPORTANT_FOR_ACCESSIBILITY_YES
            )
            children.forEach {
                ViewCompat.setScreenReaderFocusable(it, false)
                ViewCompat.setImportantForAccessibility(
                    it,
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
                )
            }
        } else {
            // Mirrors the grouped branch: the container drops out of accessibility and each child
            // becomes focusable on its own.
            descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
            ViewCompat.setScreenReaderFocusable(binding.root, false)
            ViewCompat.setImportantForAccessibility(
                binding.root,
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            )
            children.forEach {
                ViewCompat.setScreenReaderFocusable(it, true)
                ViewCompat.setImportantForAccessibility(
                    it,
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                )
            }
        }
    }

    /**
     * These getters read from the binding on each access; none caches a view.
     */
    internal val paragraphTitle: TextView
        get() = binding.egaComponentFsParagraphTitle
    internal val paragraphText: HuiLinkTextView
        get() = binding.egaComponentFsParagraphText
    internal val paragraphButton: HuiAppCompatButtonLink
        get() = binding.egaComponentFsParagraphButton
}
