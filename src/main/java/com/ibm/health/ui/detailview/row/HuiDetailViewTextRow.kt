package com.ibm.health.ui.detailview.row

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ibm.health.ui.R
import com.ibm.health.ui.databinding.EgaHuiBaseTextRowBinding
import com.ibm.health.ui.util.readAttributes
import com.ibm.health.ui.util.setOrHideIfEmpty

/**
 * Displays a row with a text field below a header (like a label/value row) and an optional icon.
 *
 * When the text is empty, the text view is hidden.
 */
class HuiDetailViewTextRow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as parent adds the row's views to this layout. It must stay above the
     * init block: initializers and init run in declaration order, and setupAttributes reads the
     * binding.
     */
    private val binding = EgaHuiBaseTextRowBinding.inflate(LayoutInflater.from(context), this)

    init {
        setupAttributes(attrs)
    }

    internal val iconImageView: ImageView get() = binding.egaHuiBaseTextRowIcon
    internal val titleTextView: TextView get() = binding.egaHuiBaseTextRowTitle
    internal val textTextView: TextView get() = binding.egaHuiBaseTextRowText

    /**
     * Access to label text attribute.
     */
    var title: String
        get() {
            return titleTextView.text.toString()
        }
        set(value) {
            titleTextView.text = value
        }

    /**
     * Access to text attribute.
     */
    var text: String
        get() {
            return textTextView.text.toString()
        }
        set(value) {
            // An empty value hides the text view, as the class describes.
            textTextView.setOrHideIfEmpty(value)
        }

    /**
     * Set a drawable as icon. Use null to remove the icon.
     */
    fun setIcon(drawable: Drawable?) = iconImageView.setImageDrawable(drawable)

    /**
     * Set a drawable resource as icon.
     */
    fun setIcon(iconRes: Int) = iconImageView.setImageResource(iconRes)

    private fun setupAttributes(attrs: AttributeSet?) {
        // When the row is created from code, attrs is null and nothing here runs, including the
        // text color.
        attrs?.readAttributes(R.styleable.HuiDetailViewTextRow, context) {

            // Use provided string or use null to not override default value.
            getString(R.styleable.HuiDetailViewTextRow_ega_title)?.let {
                title = it
            }

            // Use provided string or use null to not override default value.
            getString(R.styleable.HuiDetailViewTextRow_ega_text)?.let {
                text = it
            }

            // Use provided drawable or use null to not override default value.
            getDrawable(R.styleable.HuiDetailViewTextRow_ega_icon)?.let {
                setIcon(it)
            }

            // Set text color (or use the default color if not set).
            val textColor = getColor(
                R.styleable.HuiDetailViewTextRow_ega_subtitle_color,
                ContextCompat.getColor(
                    this@HuiDetailViewTextRow.context,
                    com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground
                )
            )
            textTextView.setTextColor(textColor)
        }
    }
}
