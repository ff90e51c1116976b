/*
 * A form row built on ConstraintLayout that shows an icon, hint, title, subtitle and text. It
 * changes which of them are visible, and the icon's image and tint, according to a set of mode
 * flags. XML attributes are applied once from init through setupAttributes, and each property
 * setter writes its value straight into the matching child view. The subtitle drives the layout:
 * setting it calls handleState, and in clearMode it swaps the icon between a close image and an
 * arrow. The plain mode flags take effect only on the next subtitle assignment or handleState
 * call.
 */
package com.ibm.health.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ibm.health.ui.databinding.EgaHuiFsPickerFieldBinding
import com.ibm.health.ui.util.setOrHideIfEmpty
import com.ibm.health.ui.util.setRoleDescriptionAndActionHint
import com.ibm.health.ui.util.updateMargins

@Suppress("HardcodedText")
class HuiFsPickerField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object {
        private val defaultIconColor = com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground70
        private val blueIconColor = com.ibm.ibmhealth_ui_common.R.color.ega_hui_brandAccent70

        /**
         * We have limit for lines on title and text view.
         */
        const val DEFAULT_MAX_LINE_NUMBER = 2
        const val DEFAULT_TITLE_MAX_LINE_NUMBER = DEFAULT_MAX_LINE_NUMBER
        const val DEFAULT_SUBTITLE_MAX_LINE_NUMBER = DEFAULT_MAX_LINE_NUMBER
    }

    /**
     * The two-argument inflate adds the inflated children directly to this view, so the binding's
     * views are this layout's own children.
     */
    private val binding = EgaHuiFsPickerFieldBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These four flags are only read by handleState, unfilledMode and the subtitle setter, so
     * assigning one does not refresh the views by itself.
     */
    var clearMode = false
    var noTextMode = false
    var noIconMode = false
    var ignoreHint = false

    internal val iconImageView: ImageView get() = binding.egaHuiFsPickerFieldIcon
    internal val pickerTitle: TextView get() = binding.egaHuiFsPickerFieldTitle
    internal val pickerHint: TextView get() = binding.egaHuiFsPickerFieldHint
    internal val pickerSubtitle: TextView get() = binding.egaHuiFsPickerFieldSubtitle
    internal val pickerText: TextView get() = binding.egaHuiFsPickerFieldText

    /**
     * The getter reads the view's text and ignores the backing field, so text placed on pickerHint
     * directly is what this returns.
     */
    var hint: String = ""
        get() = pickerHint.text.toString()
        set(value) {
            field = value
            pickerHint.text = value
        }

    var title: String = ""
        get() = pickerTitle.text.toString()
        set(value) {
            field = value
            pickerTitle.text = value
        }

    /**
     * The getter reads the view, so a subtitle written through setOrHideSubtitle also counts here.
     * handleState runs before the icon switch, and deleteMode wins over clearMode. Example with
     * clearMode on and deleteMode off: assigning "A" shows the close icon in the default tint, and
     * assigning "" shows the arrow, blue if the tint was the default.
     */
    var subtitle: String = ""
        get() = pickerSubtitle.text.toString()
        set(value) {
            field = value
            pickerSubtitle.text = value
            handleState()
            // We need to change icon to X here
            if (!deleteMode) {
                if (clearMode) {
                    if (value.isNotEmpty()) {
                        filledMode()
                    } else {
                        unfilledMode()
                    }
                }
            }
        }

    /**
     * Writes to the view without going through the subtitle setter, so neither handleState nor the
     * clear-mode icon switch runs. The text is trimmed first, and null is passed through
     * unchanged.
     */
    fun setOrHideSubtitle(subtitle: String?) {
        pickerSubtitle.setOrHideIfEmpty(subtitle?.trim())
    }

    var subtitleDescription: CharSequence?
        get() = pickerSubtitle.contentDescription
        set(value) {
            pickerSubtitle.contentDescription = value
        }

    var text: String = ""
        get() = pickerText.text.toString()
        set(value) {
            field = value
            pickerText.text = value
        }

    fun setOrHideText(text: String?) {
        pickerText.setOrHideIfEmpty(text?.trim())
    }

    var textDescription: CharSequence?
        get() = pickerText.contentDescription
        set(value) {
            pickerText.contentDescription = value
        }

    /**
     * The initial value is computed without calling the setter, so no color filter is on the icon
     * until this property is assigned.
     */
    var iconColor: Int = ContextCompat.getColor(context, defaultIconColor)
        set(value) {
            field = value
            iconImageView.setColorFilter(value)
        }

    /**
     * Turning the mode off always goes to the arrow state through unfilledMode, even when
     * clearMode is on and a subtitle is present.
     */
    var deleteMode = false
        set(value) {
            field = value
            if (value) {
                deleteMode()
            } else {
                unfilledMode()
            }
        }

    /**
     * Used to set maxLineNumber value use with HuiFsPickerField#DEFAULT_MAX_LINE_NUMBER
     * to have default number in button.
     */
    var maxLineNumber = DEFAULT_MAX_LINE_NUMBER
        set(value) {
            field = value
            pickerText.maxLines = value
        }

    /**
     * Used to set titleMaxLineNumber value use with HuiFsPickerField#DEFAULT_TITLE_MAX_LINE_NUMBER
     * to have default number in button.
     */
    var titleMaxLineNumber = DEFAULT_TITLE_MAX_LINE_NUMBER
        set(value) {
            field = value
            pickerTitle.maxLines = value
        }

    /**
     * Used to set subTitleMaxLineNumber value use with HuiFsPickerField#DEFAULT_SUBTITLE_MAX_LINE_NUMBER
     * to have default number in button.
     */
    var subTitleMaxLineNumber = DEFAULT_SUBTITLE_MAX_LINE_NUMBER
        set(value) {
            field = value
            pickerSubtitle.maxLines = value
        }

    /**
     * This runs after the max-line properties above are initialized, so the values read from
     * attributes stay in their backing fields.
     */
    init {
        setRoleDescriptionAndActionHint(context.getString(com.ibm.ibmhealth_ui_common.R.string.hui_button_element_a11y))

        foreground = ContextCompat.getDrawable(context, R.drawable.ega_keyboard_highlight_selector)

        // These match-parent and wrap-content params only apply when the view is added in code
        // without params; inflating from XML replaces them with the parent's params.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = context.resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_hui_fs_picker_padding)
        // Only vertical padding is applied; start and end padding are zero.
        setPaddingRelative(0, padding, 0, padding)

        setupAttributes(attrs)
    }

    fun setIcon(drawable: Drawable?) {
        iconImageView.setImageDrawable(drawable)
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        iconImageView.setImageResource(iconRes)
    }

    /**
     * After the caller's action the icon returns to the arrow state. The subtitle itself is left
     * as it is unless the action changes it.
     */
    fun setOnClearAction(action: () -> Unit) {
        iconImageView.setOnClickListener {
            action.invoke()
            unfilledMode()
        }
    }

    /**
     * Does nothing when attrs is null. Because of the order, the subtitle setter runs before
     * noTextMode, noIconMode, clearMode and ignoreHint have been read, which is why handleState is
     * called again at the end.
     */
    private fun setupAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.HuiFsPickerField, 0, 0
            )
            typedArray.getString(R.styleable.HuiFsPickerField_ega_hint)?.let {
                hint = it
            }
            typedArray.getString(R.styleable.HuiFsPickerField_ega_title)?.let {
                title = it
            }
            typedArray.getString(R.styleable.HuiFsPickerField_ega_subtitle)?.let {
                subtitle = it
            }
            typedArray.getString(R.styleable.HuiFsPickerField_ega_text)?.let {
                text = it
            }
            typedArray.getDrawable(R.styleable.HuiFsPickerField_ega_icon)?.let {
                setIcon(it)
            }
            // Set default icon color
            iconColor = typedArray.getColor(
                R.styleable.HuiFsPickerField_ega_icon_color,
                ContextCompat.getColor(context, defaultIconColor)
            )
            // Assigning false still runs unfilledMode, which would replace an ega_icon drawable with
            // the arrow and turn a default color blue, so it is skipped when ega_icon is set.
            // noIconMode and clearMode are read only after this line, so both are still false here.
            val deleteModeAttribute = typedArray.getBoolean(R.styleable.HuiFsPickerField_ega_delete_mode, false)
            if (deleteModeAttribute || !typedArray.hasValue(R.styleable.HuiFsPickerField_ega_icon)) {
                deleteMode = deleteModeAttribute
            }
            // From this point on, the later handleState call uses these flags.
            noTextMode = typedArray.getBoolean(R.styleable.HuiFsPickerField_ega_no_text_mode, false)
            noIconMode = typedArray.getBoolean(R.styleable.HuiFsPickerField_ega_no_icon_mode, false)
            clearMode = typedArray.getBoolean(
                R.styleable.HuiFsPickerField_ega_clear_mode,
                false
            )
            ignoreHint = typedArray.getBoolean(R.styleable.HuiFsPickerField_ega_ignore_hint_mode, false)
            // Each limit defaults to DEFAULT_MAX_LINE_NUMBER, and the setter writes it to the
            // view's maxLines.
            maxLineNumber =
                typedArray.getInt(
                    R.styleable.HuiFsPickerField_ega_text_max_lines_limit,
                    DEFAULT_MAX_LINE_NUMBER
                )
            subTitleMaxLineNumber =
                typedArray.getInt(
                    R.styleable.HuiFsPickerField_ega_subtitle_max_lines_limit,
                    DEFAULT_MAX_LINE_NUMBER
                )
            titleMaxLineNumber =
                typedArray.getInt(
                    R.styleable.HuiFsPickerField_ega_title_max_lines_limit,
                    DEFAULT_MAX_LINE_NUMBER
                )

            // The title margin becomes the subtitle's top margin and the subtitle margin becomes
            // the text's top margin, so each one spaces the view below it. Both default to 0.
            val titleMargin =
                typedArray.getDimensionPixelSize(R.styleable.HuiFsPickerField_ega_title_margin, 0)
            pickerSubtitle.updateMargins(top = titleMargin)

            val subtitleMargin =
                typedArray.getDimensionPixelSize(R.styleable.HuiFsPickerField_ega_subtitle_margin, 0)
            pickerText.updateMargins(top = subtitleMargin)
            // Recomputes visibility now that every mode flag read above is known.
            handleState()
            // The typed array is recycled after every read, so it must not be used past this line.
            typedArray.recycle()
        }
    }

    /**
     * The tint turns blue only when it still equals the default color, so a custom ega_icon_color
     * survives. With noIconMode the icon is made INVISIBLE, so it keeps its space in the layout.
     */
    private fun unfilledMode() {
        if (!noIconMode) {
            iconImageView.visibility = View.VISIBLE
            iconImageView.setImageDrawable(
                ContextCompat.getDrawable(context, R.drawable.ega_common_ic_field_arrow_right)
            )
            if (iconColor == ContextCompat.getColor(context, defaultIconColor)) {
                iconColor = ContextCompat.getColor(context, blueIconColor)
            }
        } else {
            iconImageView.visibility = View.INVISIBLE
        }
    }

    /**
     * Always resets the tint to the default color, replacing any custom color.
     */
    private fun filledMode() {
        iconImageView.visibility = View.VISIBLE
        iconImageView.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ega_hui_ic_close)
        )
        iconColor = ContextCompat.getColor(context, defaultIconColor)
    }

    /**
     * Leaves visibility untouched, so an icon hidden by noIconMode stays hidden.
     */
    private fun deleteMode() {
        iconImageView.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ega_hui_ic_delete)
        )
        iconColor = ContextCompat.getColor(context, defaultIconColor)
    }

    /**
     * With an empty subtitle and ignoreHint off, the hint is shown in place of the title. In every
     * other case the title is shown and the hint is hidden, using INVISIBLE so the row height
     * stays stable.
     */
    fun handleState() {
        if (subtitle.isEmpty()) {
            if (!ignoreHint) {
                pickerHint.visibility = View.VISIBLE
                pickerTitle.visibility = View.INVISIBLE
                pickerText.visibility = View.INVISIBLE
            } else {
                pickerHint.visibility = View.INVISIBLE
                pickerTitle.visibility = View.VISIBLE
                pickerText.visibility = View.VISIBLE
            }
        } else {
            pickerHint.visibility = View.INVISIBLE
            pickerTitle.visibility = View.VISIBLE
            pickerText.visibility = View.VISIBLE
        }

        // An empty subtitle becomes GONE, so unlike the hint and title it frees its space.
        pickerSubtitle.visibility = if (subtitle.isEmpty()) View.GONE else View.VISIBLE
        // The final text visibility comes only from noTextMode and replaces whatever the branch
        // above set.
        pickerText.visibility = if (noTextMode) View.GONE else View.VISIBLE

        // With noIconMode on, the hint uses the dimmer onBackground70 color and the icon is
        // hidden. Otherwise the hint uses onBackground100, and the icon's visibility is not
        // changed here.
        if (noIconMode) {
            pickerHint.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground70
                )
            )
            iconImageView.visibility = View.INVISIBLE
        } else {
            pickerHint.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground100
                )
            )
        }
    }
}
