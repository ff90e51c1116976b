/*
 * Header bar built on ConstraintLayout that inflates its bound layout into itself and exposes a
 * title, a subtitle, a top-right label and a close icon. The subtitle and top-right setters and
 * the XML attributes read in init go through setText, which also toggles visibility, while the
 * heading setter only writes the title text. init reads the styled attributes, recycles them, then
 * flags the title as an accessibility heading. The close icon becomes visible once setCloseAction
 * supplies a listener.
 */
package com.ibm.health.ui

import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ibm.health.ui.databinding.EgaCommonComponentFsHeaderBinding
import com.ibm.health.ui.util.requestAccessibilityFocus
import com.ibm.health.ui.util.setAccessibilityHeading

@Suppress("UNUSED")
class HuiFsHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = EgaCommonComponentFsHeaderBinding.inflate(LayoutInflater.from(context), this)
    private var lastSubtitleLinesLimit = DEFAULT_SUBTITLE_LINES_LIMIT

    internal val titleTextView: TextView
        get() = binding.egaFsHeaderTitle

    internal val subtitleTextView: TextView
        get() = binding.egaFsHeaderSubtitle

    private val topRightTextView: TextView
        get() = binding.egaFsHeaderTopRightText

    private val headerCloseImage: ImageView
        get() = binding.egaFsHeaderClose

    /**
     * Writes the title directly, so unlike subtitle a blank heading leaves the title view visible.
     */
    var heading: String
        get() = titleTextView.text.toString()
        set(value) {
            titleTextView.text = value
        }

    fun requestAccessibilityFocusForTitle() {
        titleTextView.requestAccessibilityFocus()
    }

    fun setHeading(resourceId: Int) {
        heading = context.getString(resourceId)
    }

    var subtitle: String
        get() = subtitleTextView.text.toString()
        set(value) {
            setText(subtitleTextView, value)
        }

    /**
     * Reads back the TextView's maxLines rather than the stored field, so it reports whatever
     * limit the view currently enforces.
     */
    var subtitleLinesLimit: Int
        get() = subtitleTextView.maxLines
        set(value) {
            lastSubtitleLinesLimit = value
            subtitleTextView.maxLines = value
        }

    var topRightText: String
        get() = topRightTextView.text.toString()
        set(value) {
            setText(topRightTextView, value)
        }

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HuiFsHeader,
            0,
            0
        ).apply {
            // XML text goes through setText, so a blank ega_title hides the title view, which
            // assigning heading would not do; an absent attribute leaves that view as the layout
            // defines it.
            getString(R.styleable.HuiFsHeader_ega_title)?.let { title -> setText(titleTextView, title) }

            getString(R.styleable.HuiFsHeader_ega_subtitle)?.let { subtitle -> setText(subtitleTextView, subtitle) }

            getString(R.styleable.HuiFsHeader_ega_top_right_text)?.let { topRightText -> setText(topRightTextView, topRightText) }

            // Assigned through the property so the limit is both recorded and applied to the view;
            // with no attribute it is 3.
            subtitleLinesLimit = getInt(R.styleable.HuiFsHeader_ega_subtitle_lines_limit, DEFAULT_SUBTITLE_LINES_LIMIT)

            subtitleTextView.setTextColor(
                getColor(
                    R.styleable.HuiFsHeader_ega_subtitle_color,
                    ContextCompat.getColor(context, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground70)
                )
            )

            recycle()

            titleTextView.setAccessibilityHeading()

            lastSubtitleLinesLimit = 3
        }
    }

    fun setHeadingClickListener(onClickListener: (TextView) -> Unit) {
        titleTextView.setOnClickListener { onClickListener(titleTextView) }
    }

    fun setCloseAction(listener: View.OnClickListener) {
        headerCloseImage.setOnClickListener(listener)
        headerCloseImage.visibility = VISIBLE
    }

    // Hides the view when the text is null or blank.
    private fun setText(textView: TextView, value: String?) {
        textView.text = value
        // Text is assigned before hiding, so a whitespace-only value such as two spaces still
        // reads back from the getter while the view is GONE.
        textView.visibility = if (value.isNullOrBlank()) GONE else VISIBLE
    }

    companion object {
        private const val DEFAULT_SUBTITLE_LINES_LIMIT: Int = 3
    }
}
