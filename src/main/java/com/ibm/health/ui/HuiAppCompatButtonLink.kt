package com.ibm.health.ui

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatButton
import com.ibm.health.common.navigation.android.startActivityWithErrorHandling
import com.ibm.health.ui.links.LinkType
import com.ibm.health.ui.util.createDialIntent
import com.ibm.health.ui.util.createEmailIntent
import com.ibm.health.ui.util.createSmsIntent
import com.ibm.health.ui.util.createWebsiteIntent
import com.ibm.health.ui.util.getString
import com.ibm.health.ui.util.removeTwineTags
import com.ibm.health.ui.util.setRoleDescription

/**
 * Link button which sends native intent to appropriate app depending on input type and called content.
 */
class HuiAppCompatButtonLink : AppCompatButton {

    private var linkType: LinkType? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // setupAttributes must run first, so the XML link type is stored before setupView wraps
        // the XML text.
        setupAttributes(attrs)
        setupView()
        setRoleDescription(com.ibm.ibmhealth_ui_common.R.string.hui_link_element_a11y)
    }

    override fun createAccessibilityNodeInfo(): AccessibilityNodeInfo {
        val info = super.createAccessibilityNodeInfo()
        linkType?.let { updateActionLabel(info, it) }
        return info
    }

    /**
     * Configures the view with a custom text, link type, and an optional click listener.
     *
     * @param text the text for display and view content.
     * @param linkType the intent type.
     * @param onClick custom click listener for the view.
     */
    fun setCustomAction(text: CharSequence, linkType: LinkType, onClick: ((View) -> Unit)? = null) {
        // Cleared so that a phone-number description from setCallAction or setSmsAction no longer
        // overrides the text.
        contentDescription = null
        setAction(text.removeTwineTags(), linkType)

        // Without onClick, any earlier click listener stays active.
        onClick?.let { setOnClickListener { view -> onClick.invoke(view) } }
    }

    /**
     * Configures the view to launch a browser with the url provided.
     *
     * @param text the text for display and view content.
     * @param link the url to launch in the browser.
     */
    fun setUrlAction(text: String, link: String) {
        contentDescription = null
        setAction(text.removeTwineTags(), LinkType.LinkBrowser)
        setOnClickListener {
            it.context.startActivityWithErrorHandling(
                createWebsiteIntent(
                    link.removeTwineTags()
                )
            )
        }
    }

    /**
     * Configures the view to format the link text provided.
     *
     * @param text the text for display and view content.
     */
    fun formatLinkText(text: String) {
        contentDescription = null
        setAction(text.removeTwineTags(), LinkType.LinkBrowser)
    }

    /**
     * Configures the view to perform SMS interaction to the number provided.
     *
     * @param phoneNumber a valid phone number string to be used in the SMS intent.
     */
    fun setSmsAction(phoneNumber: String) {
        val number = phoneNumber.clear()
        contentDescription = getString(com.ibm.ibmhealth_ui_common.R.string.hui_phone_number_a11y, number)
        setAction(number, LinkType.Sms)
        setOnClickListener { context.startActivityWithErrorHandling(createSmsIntent(number)) }
    }

    /**
     * Configures the view to perform a call to the number provided.
     *
     * @param phoneNumber a valid phone number string to be used in the dial intent.
     */
    fun setCallAction(phoneNumber: String) {
        val number = phoneNumber.clear()
        contentDescription = getString(com.ibm.ibmhealth_ui_common.R.string.hui_phone_number_a11y, number)
        setAction(number, LinkType.Call)
        setOnClickListener { context.startActivityWithErrorHandling(createDialIntent(number)) }
    }

    /**
     * Configures the view to launch an email intent using the email address
     * provided as the intent recipient.
     *
     * @param emailAddress the email address used as the recipient of the email intent.
     */
    fun setEmailAction(emailAddress: String) {
        val email = emailAddress.clear()
        contentDescription = null
        setAction(email, LinkType.Mail)
        setOnClickListener { context.startActivityWithErrorHandling(createEmailIntent(email)) }
    }

    private fun setAction(text: CharSequence, linkType: LinkType?) {
        this.linkType = linkType
        val spannyText = SpannableString(text.removeTwineTags())
        // updateDrawState skips the superclass, so only the underline is applied and the text
        // keeps the button's color instead of the link color. The empty URL is never opened,
        // because onClick is overridden.
        val defaultSpan = object : URLSpan("") {
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }

            override fun onClick(widget: View) {
                // Forward span clicks to the button's own click listener.
                this@HuiAppCompatButtonLink.performClick()
            }
        }
        // The span covers all the text, and the inclusive flags keep text inserted at either end
        // inside it.
        spannyText.setSpan(defaultSpan, 0, spannyText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        super.setText(spannyText)
    }

    private fun setupView() {
        if (!text.isNullOrEmpty()) {
            setAction(text.clear(), linkType)
        }
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        attrs?.run {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.HuiAppCompatButtonLink, 0, 0)
            val linkTypeInt =
                typedArray.getInt(R.styleable.HuiAppCompatButtonLink_link_type, -1)
            // A missing (-1) or unknown value falls back to LinkApp. Without an AttributeSet,
            // linkType stays null and the accessibility label is left alone.
            linkType = LinkType.valueOf(linkTypeInt) ?: LinkType.LinkApp
            typedArray.recycle()
        }
    }

    private fun updateActionLabel(info: AccessibilityNodeInfo, linkType: LinkType) {
        // Swaps the click action for one with the same id and the link type's label. If the node
        // has no click action or the type has no label, the default stays.
        val action =
            info.actionList.firstOrNull { it.id == AccessibilityNodeInfo.ACTION_CLICK }
        val actionLabel: Int? = linkType.actionLabel

        if (action != null && actionLabel != null) {
            info.actionList.remove(action)
            info.actionList.add(
                AccessibilityNodeInfo.AccessibilityAction(
                    action.id,
                    context.getString(actionLabel)
                )
            )
        }
    }

    /**
     * Strips twine tags, then at most one leading "mailto:", "sms:" or "tel:", because every group
     * is anchored to the start of the input. For example, "tel:12345" becomes "12345" and
     * "sms:tel:1" becomes "tel:1".
     */
    private fun CharSequence.clear(): String = this.removeTwineTags()
        .replace(protocolPrefixRegex, "")

    companion object {
        private val protocolPrefixRegex = "(^mailto:)?(^sms:)?(^tel:)?".toRegex()
    }
}
