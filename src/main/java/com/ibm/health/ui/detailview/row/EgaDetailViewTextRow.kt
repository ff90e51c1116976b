/*
 * Lays out one detail row with a title, an optional info text beside the title, a value line (the
 * subtitle) and an optional info icon, and keeps a spoken description of the row on its root view.
 * The constructor inflates the layout, settles the horizontal padding and, when the view comes
 * from XML, applies title, value, info, link mode and title style through the same setters that
 * callers use. Every change to the title or value ends in updateContentDesc, which rebuilds the
 * row's description from the current texts. setFocusBehaviour picks between a linked value that a
 * screen reader reaches on its own and a row read as one node. The call, mail, SMS and website
 * setters attach a click action to the value line only.
 */
package com.ibm.health.ui.detailview.row

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import com.ibm.health.common.navigation.android.startActivityWithErrorHandling
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ui.R
import com.ibm.health.ui.databinding.EgaCommonBaseTextRowBinding
import com.ibm.health.ui.util.createDialIntent
import com.ibm.health.ui.util.createEmailIntent
import com.ibm.health.ui.util.createSmsIntent
import com.ibm.health.ui.util.createWebsiteIntent
import com.ibm.health.ui.util.readAttributes
import com.ibm.health.ui.util.setRoleDescription
import com.ibm.health.ui.util.setRoleDescriptionAndActionHint
import com.ibm.ibmhealth_ui_common.R as CommonR

class EgaDetailViewTextRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), EgaTextRow {

    /**
     * Inflated into this row as its parent, so the layout's children become children of this view.
     */
    private val binding: EgaCommonBaseTextRowBinding
    /**
     * Used by setSubtitle to wrap values that are not already Editable.
     */
    private val editableFactory = Editable.Factory.getInstance()

    init {
        binding = EgaCommonBaseTextRowBinding.inflate(LayoutInflater.from(context), this)

        // Makes the row fill its parent's width and wrap its content height; it is assigned below,
        // before any attributes are read.
        val defLayoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)

        // A horizontal padding already set on this view is kept, otherwise we fall back to the
        // default horizontal content inset.
        val paddingStart = when {
            paddingStart != 0 -> paddingStart
            paddingLeft != 0 -> paddingLeft
            else -> context.resources.getDimensionPixelSize(CommonR.dimen.ega_default_content_inset_horizontal)
        }
        // Example: a view from XML with only paddingLeft set keeps that value as its start, while
        // an end with no padding gets the default inset.
        val paddingEnd = when {
            paddingEnd != 0 -> paddingEnd
            paddingRight != 0 -> paddingRight
            else -> context.resources.getDimensionPixelSize(CommonR.dimen.ega_default_content_inset_horizontal)
        }
        // Top and bottom padding are passed through unchanged; only start and end are replaced.
        setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom)

        layoutParams = defLayoutParams
        if (attrs != null) {
            attrs.readAttributes(R.styleable.EgaDetailViewTextRow, context) {
                // Each attribute is applied only when present, through the public setters, so the
                // content description is rebuilt every time.
                getString(R.styleable.EgaDetailViewTextRow_ega_title)?.let { setTitle(it) }
                getString(R.styleable.EgaDetailViewTextRow_ega_text)?.let { setValue(it) }
                getString(R.styleable.EgaDetailViewTextRow_ega_info)?.let { setTitleInfo(it) }
                // A missing ega_link attribute means non-link behaviour.
                val linkable = getBoolean(R.styleable.EgaDetailViewTextRow_ega_link, false)
                setFocusBehaviour(linkable)

                // With no ega_title_style attribute the title gets EgaText_Header_3; a result of 0
                // means there is no style resource, and the inflated appearance stays.
                val headlineStyleId = getResourceId(
                    R.styleable.EgaDetailViewTextRow_ega_title_style,
                    R.style.EgaText_Header_3
                )
                if (headlineStyleId != 0) {
                    TextViewCompat.setTextAppearance(binding.egaDetailTitle, headlineStyleId)
                }
            }
        } else {
            // A row built in code with no attributes is read as one screen-reader node.
            setFocusBehaviour(false)
        }
    }

    /**
     * Sets both title and subtitle; a later setTitleInactive or setFocusBehaviour(true) call
     * overwrites these colours again.
     */
    fun setTextColor(@ColorRes color: Int) {
        binding.egaDetailTitle.setTextColor(ContextCompat.getColor(context, color))
        binding.egaDetailSubtitle.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * When title is null or blank it is set as invisible.
     */
    fun setTitleOrHide(title: String?) {
        // INVISIBLE keeps the title's space in the layout. A non-blank title sets it back to
        // VISIBLE.
        if (title == null || title.isBlank()) {
            binding.egaDetailTitle.text = ""
            binding.egaDetailTitle.visibility = View.INVISIBLE
        } else {
            binding.egaDetailTitle.text = title
            binding.egaDetailTitle.visibility = View.VISIBLE
        }
        updateContentDesc()
    }

    /**
     * A null resource hides and clears the icon. When an icon is shown, the container copies the
     * subtitle's start, top and end padding and gets a bottom padding of at least the half-grid
     * size; for example, a subtitle bottom padding of 0 becomes the half-grid size. Hiding the
     * icon leaves that padding as it was.
     */
    fun setSubtitleInfoDrawableOrHide(@DrawableRes drawable: Int?) {
        if (drawable != null) {
            binding.egaDetailSubtitleInfoImage.visibility = View.VISIBLE
            binding.egaDetailSubtitleInfoImage.setImageDrawable(ContextCompat.getDrawable(context, drawable))
            val bottomPadding = binding.egaDetailSubtitle.paddingBottom
                .coerceAtLeast(context.resources.getDimension(CommonR.dimen.ega_grid_half).toInt())
            binding.egaDetailSubtitleContainer.setPadding(
                binding.egaDetailSubtitle.paddingStart,
                binding.egaDetailSubtitle.paddingTop,
                binding.egaDetailSubtitle.paddingEnd,
                bottomPadding
            )
        } else {
            binding.egaDetailSubtitleInfoImage.visibility = View.GONE
            binding.egaDetailSubtitleInfoImage.setImageDrawable(null)
        }
    }

    /**
     * Changes only the title colour; the text and the description stay as they are.
     */
    fun setTitleInactive() {
        binding.egaDetailTitle.setTextColor(ContextCompat.getColor(context, CommonR.color.ega_hui_onBackground70))
    }

    override fun setTitle(title: String) {
        binding.egaDetailTitle.text = title
        updateContentDesc()
    }

    override fun setTitle(@StringRes title: Int) {
        setTitle(context.getString(title))
    }

    /**
     * Passing null clears any custom subtitle description, so the subtitle text itself is what
     * gets read.
     */
    override fun setValue(value: String) {
        setSubtitle(value, null)
    }

    override fun setValue(@StringRes value: Int) {
        setSubtitle(context.getString(value), null)
    }

    /**
     * A null or blank value hides the whole row, not just the subtitle, and keeps the old subtitle
     * text. A non-null contentDescription replaces the value in the spoken description.
     */
    fun setValueOrHide(value: CharSequence?, contentDescription: String? = null) {
        this.visibility = if (value.isNullOrBlank()) View.GONE else View.VISIBLE
        if (!value.isNullOrBlank()) {
            setSubtitle(value, contentDescription)
        }
    }

    /**
     * Only a null resource hides the row; a resource id is shown without checking whether its text
     * is blank.
     */
    fun setValueOrHide(@StringRes value: Int?) {
        this.visibility = if (value == null) View.GONE else View.VISIBLE
        if (value != null) {
            setValue(value)
        }
    }

    /**
     * True makes the title, the info text and the value separately reachable by a screen reader,
     * and styles the value as a bold, accent-coloured link with a keyboard highlight. False blocks
     * focus on the children and makes the row one focusable node, which reads the root description
     * built by updateContentDesc. Neither branch resets what the other one sets.
     */
    fun setFocusBehaviour(linkable: Boolean) {
        if (linkable) {
            ViewCompat.setScreenReaderFocusable(binding.egaDetailTitle, true)
            ViewCompat.setScreenReaderFocusable(binding.egaDetailTitleInformation, true)
            ViewCompat.setScreenReaderFocusable(binding.egaDetailSubtitle, true)
            binding.egaDetailTitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            binding.egaDetailTitleInformation.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            binding.egaDetailSubtitle.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)
            binding.egaDetailSubtitle.setRoleDescription(CommonR.string.hui_link_element_a11y)
            // Keeps the current font family and adds bold.
            binding.egaDetailSubtitle.setTypeface(binding.egaDetailSubtitle.typeface, Typeface.BOLD)
            binding.egaDetailSubtitle.setTextColor(ContextCompat.getColor(context, CommonR.color.ega_hui_brandAccent70))
            binding.egaDetailSubtitle.foreground =
                ContextCompat.getDrawable(context, R.drawable.ega_keyboard_highlight_selector)
        } else {
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
            ViewCompat.setScreenReaderFocusable(this, true)
            ViewCompat.setImportantForAccessibility(this, View.IMPORTANT_FOR_ACCESSIBILITY_YES)
        }
    }

    /**
     * Each link setter builds its intent only when the value is clicked and starts it through
     * startActivityWithErrorHandling; a later call replaces the earlier click action.
     */
    fun setPhoneListener(number: String) {
        setLinkListenerWithHint(CommonR.string.hui_link_call_hint_a11y_android) { context.startActivityWithErrorHandling(createDialIntent(number)) }
    }

    fun setMailListener(email: String) {
        setLinkListenerWithHint(CommonR.string.hui_link_mail_hint_a11y_android) { context.startActivityWithErrorHandling(createEmailIntent(email)) }
    }

    fun setSmsListener(sms: String) {
        setLinkListenerWithHint(CommonR.string.hui_link_sms_hint_a11y_android) { context.startActivityWithErrorHandling(createSmsIntent(sms)) }
    }

    fun setWebsiteListener(site: String) {
        setLinkListenerWithHint(CommonR.string.hui_open_action_browser_a11y) { context.startActivityWithErrorHandling(createWebsiteIntent(site)) }
    }

    /**
     * The click target is the subtitle view, not the whole row. It is announced as a link with the
     * given action hint.
     */
    private fun setLinkListenerWithHint(@StringRes actionHint: Int, listener: View.OnClickListener) {
        binding.egaDetailSubtitle.setOnClickListener(listener)
        binding.egaDetailSubtitle.setRoleDescriptionAndActionHint(CommonR.string.hui_link_element_a11y, actionHint)
    }

    /**
     * A blank value hides the info text but leaves its old text in place. The info text never
     * becomes part of the row's content description.
     */
    override fun setTitleInfo(time: String?) {
        if (time.isNullOrBlank()) {
            binding.egaDetailTitleInformation.visibility = View.GONE
        } else {
            binding.egaDetailTitleInformation.text = time
            binding.egaDetailTitleInformation.visibility = View.VISIBLE
        }
    }

    fun setLinkable(linkable: Boolean) {
        setFocusBehaviour(linkable)
    }

    /**
     * An Editable value is set as it is; any other CharSequence is wrapped by the factory. The
     * shown callers never pass a null value.
     */
    private fun setSubtitle(value: CharSequence?, contentDescription: String?) {
        binding.egaDetailSubtitle.text = value as? Editable
            ?: editableFactory.newEditable(value)
        binding.egaDetailSubtitle.contentDescription = contentDescription
        updateContentDesc()
    }

    /**
     * Example: the title "Phone" and the value "123" give "Phone: 123". With a blank title, for
     * instance after setTitleOrHide(null), the result is just "123". If the subtitle has a
     * non-blank description, that description replaces "123".
     */
    private fun updateContentDesc() {
        val title = binding.egaDetailTitle.text?.toString().takeIfNotBlank()?.let { "$it: " }
        val value = binding.egaDetailSubtitle.contentDescription?.toString().takeIfNotBlank() ?: binding.egaDetailSubtitle.text
        binding.root.contentDescription = "${title.orEmpty()}$value"
    }
}
