package com.ibm.health.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.ibm.health.ui.databinding.EgaCommonComponentConfirmBinding
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.readAttributes
import com.ibm.health.ui.util.setupHuiBulletDescriptions

/**
 * Confirmation view. It provides a message with an icon.
 */
class HuiConfirm @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as parent attaches the layout's children directly to this
     * ConstraintLayout. The binding is initialized here, before the init block, so the setters
     * used there can reach it.
     */
    private val binding: EgaCommonComponentConfirmBinding =
        EgaCommonComponentConfirmBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Without attributes nothing is read, and all child views keep their layout defaults.
        attrs?.readAttributes(R.styleable.HuiConfirm, context) { val attr = this

            attr.getString(R.styleable.HuiConfirm_ega_text)?.also {
                // The attribute text is converted with getSpanned before it is shown. setText
                // itself takes the CharSequence as given.
                setText(it.getSpanned())
            }

            attr.getDrawable(R.styleable.HuiConfirm_ega_icon)?.also {
                setIcon(it)
            }

            // -9999 marks a missing attribute, so the icon keeps its layout height unless
            // ega_icon_height is set.
            val heightFromAttrs = attr.getDimensionPixelSize(
                R.styleable.HuiConfirm_ega_icon_height,
                -9999
            )
            if (heightFromAttrs != -9999) {
                with(binding.egaConfirmIcon) {
                    val layoutParamsIcon = layoutParams
                    layoutParamsIcon.height = heightFromAttrs
                    // The params are reassigned, not just mutated, so the new height takes effect.
                    layoutParams = layoutParamsIcon
                }
            }

            attr.getString(R.styleable.HuiConfirm_ega_icon_content_description)?.also {
                binding.egaConfirmIcon.contentDescription = it
            }

            attr.getString(R.styleable.HuiConfirm_ega_title)?.also {
                binding.egaConfirmTitle.text = it
            }

            attr.getString(R.styleable.HuiConfirm_ega_subtitle)?.also {
                binding.egaConfirmSubtitle.text = it
            }

            attr.getString(R.styleable.HuiConfirm_ega_popup_title)?.also {
                // An empty popup title hides its view. If the attribute is absent, the layout's
                // visibility stays unchanged.
                binding.egaConfirmPopupTitle.isVisible = it.isNotEmpty()
                binding.egaConfirmPopupTitle.text = it
            }

            attr.getString(R.styleable.HuiConfirm_ega_popup_subtitle)?.also {
                binding.egaConfirmPopupSubtitle.text = it
            }
        }
    }

    /**
     * These getters have no backing field, so init can call setText and setIcon even though they
     * are declared later.
     */
    internal val textView: TextView
        get() {
            return binding.egaConfirmText
        }

    internal val iconImageView: ImageView
        get() {
            return binding.egaConfirmIcon
        }

    /**
     * Setup the text of this view.
     * @param text Text to be applied as text.
     */
    fun setText(text: CharSequence) {
        textView.text = text
    }

    /**
     * Setup the icon of this view.
     * @param drawable Icon to be applied to this confirm-view.
     */
    fun setIcon(drawable: Drawable?) {
        iconImageView.setImageDrawable(drawable)
    }

    /**
     * Setup the title of this view.
     *
     * @param text Apply given title
     */
    fun setTitle(text: CharSequence) {
        binding.egaConfirmTitle.text = text
    }

    /**
     * Setup the subtitle of this view.
     *
     * @param text Apply given subtitle
     */
    fun setSubtitle(text: CharSequence) {
        binding.egaConfirmSubtitle.text = text
    }

    /**
     * Setup the popup title of this view. The popup title is hidden when the given text is empty.
     *
     * @param text Apply given popup-title
     */
    fun setPopupTitle(text: CharSequence) {
        binding.egaConfirmPopupTitle.isVisible = text.isNotEmpty()
        binding.egaConfirmPopupTitle.text = text
    }

    /**
     * Setup the popup subtitle of this view.
     *
     * @param text Apply given popup-subtitle
     */
    fun setPopupSubtitle(text: CharSequence) {
        binding.egaConfirmPopupSubtitle.text = text
    }

    /**
     * Setup the bullet elements as an array of string. Each entry is added as a bullet list element.
     */
    fun setBullets(details: Array<String>) {
        binding.egaConfirmBulletListContainer.setupHuiBulletDescriptions(false)
        details.forEach {
            binding.egaConfirmBulletListContainer.addView(
                HuiListElementBullet(context).apply {
                    setSpanned(it)
                    styleText()
                    // Only the top padding is replaced, with the dimension truncated to whole
                    // pixels. The other sides keep the bullet's own padding.
                    setPadding(
                        paddingLeft,
                        context.resources.getDimension(
                            com.ibm.ibmhealth_ui_common.R.dimen.ega_hui_confirm_bulletlist_text_margin_top
                        )
                            .toInt(),
                        paddingRight,
                        paddingBottom
                    )
                }
            )
        }
        binding.egaConfirmBulletListContainer.setupHuiBulletDescriptions(false)
    }
}
