/*
 * Shows a list row with a title, subtitles, information texts, a status text and a status icon,
 * filled from XML attributes in init or later through properties. Text properties mostly go
 * through setText, which hides views with blank text and inflates ViewStub placeholders only when
 * there is something to show. getText and getTextColor read the views back and return null for any
 * view that is not a TextView. After the attributes are applied, init anchors the end of the title
 * and of the subtitle to whichever neighbour is present, so the attributes must be applied first.
 */
package com.ibm.health.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ibm.health.ui.databinding.EgaCommonComponentDetailedListBinding

class HuiListElementDetail @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        EgaCommonComponentDetailedListBinding.inflate(LayoutInflater.from(context), this)


    /**
     * Read straight from the binding rather than through getText, so the getter never returns
     * null; the setter also never hides the view on blank text.
     */
    var title: String?
        get() = binding.egaComponentDetailedListTitle.text.toString()
        set(value) {
            binding.egaComponentDetailedListTitle.text = value
        }

    var titleColor: Int?
        get() = getTextColor(R.id.ega_component_detailed_list_title)
        set(value) {
            // A null color is ignored, so assigning null keeps the current color; the other color
            // properties behave the same way.
            value?.let {
                setTextColor(R.id.ega_component_detailed_list_title, it)
            }
        }

    var titleInformation: String?
        get() = getText(R.id.ega_component_detailed_list_title_information)
        set(value) = setText(R.id.ega_component_detailed_list_title_information, value)
    var subtitle: String?
        get() = getText(R.id.ega_component_detailed_list_subtitle)
        set(value) = setText(R.id.ega_component_detailed_list_subtitle, value)

    var subtitleColor: Int?
        get() = getTextColor(R.id.ega_component_detailed_list_subtitle)
        set(value) {
            value?.let {
                setTextColor(R.id.ega_component_detailed_list_subtitle, it)
            }
        }

    var subtitleInformation: String?
        get() = getText(R.id.ega_component_detailed_list_subtitle_information)
        set(value) = setText(R.id.ega_component_detailed_list_subtitle_information, value)

    var subtitle2: String?
        get() = getText(R.id.ega_component_detailed_list_subtitle2)
        set(value) = setText(R.id.ega_component_detailed_list_subtitle2, value)

    var subtitle2Color: Int?
        get() = getTextColor(R.id.ega_component_detailed_list_subtitle2)
        set(value) {
            value?.let {
                setTextColor(R.id.ega_component_detailed_list_subtitle2, it)
            }
        }

    var subtitle3: String?
        get() = getText(R.id.ega_component_detailed_list_subtitle3)
        set(value) = setText(R.id.ega_component_detailed_list_subtitle3, value)

    var subtitle3Color: Int?
        get() = getTextColor(R.id.ega_component_detailed_list_subtitle3)
        set(value) {
            value?.let {
                setTextColor(R.id.ega_component_detailed_list_subtitle3, it)
            }
        }

    var textStatus: String?
        get() = getText(R.id.ega_component_detailed_list_text_status)
        set(value) = setText(R.id.ega_component_detailed_list_text_status, value)

    /**
     * The field is written before setIcon runs, because setIcon reads status when it sets the
     * image.
     */
    var status: Drawable? = null
        set(value) {
            field = value
            setIcon(R.id.ega_component_detailed_list_status, value)
        }

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HuiListElementDetail,
            0,
            0
        )
        // Each setter may inflate a stub or hide a view, so afterwards each optional text's
        // visibility matches whether its attribute was non-blank.
        title = attributes.getString(R.styleable.HuiListElementDetail_ega_title)
        titleInformation =
            attributes.getString(R.styleable.HuiListElementDetail_ega_title_information)
        subtitle = attributes.getString(R.styleable.HuiListElementDetail_ega_subtitle)
        subtitleInformation =
            attributes.getString(R.styleable.HuiListElementDetail_ega_subtitle_information)
        subtitle2 = attributes.getString(R.styleable.HuiListElementDetail_ega_subtitle2)
        subtitle3 = attributes.getString(R.styleable.HuiListElementDetail_ega_subtitle3)
        textStatus = attributes.getString(R.styleable.HuiListElementDetail_ega_text_status)
        status = attributes.getDrawable(R.styleable.HuiListElementDetail_ega_status)
        // The title wraps only when this attribute is explicitly false.
        binding.egaComponentDetailedListTitle.isSingleLine = attributes.getBoolean(
            R.styleable.HuiListElementDetail_ega_title_single_line,
            true
        )
        attributes.recycle()
        // These run only here; setting titleInformation or subtitleInformation later does not
        // re-anchor the title or subtitle.
        setTitleConstraint()
        setSubtitleConstraint()
    }

    private fun setTitleConstraint() {
        // getText returns null while the information view is still an uninflated ViewStub, for
        // example when ega_title_information was blank, and then the title is anchored to the
        // status text instead.
        val titleInfoId =
            if (titleInformation != null) {
                R.id.ega_component_detailed_list_title_information
            } else {
                R.id.ega_component_detailed_list_text_status
            }
        applyConstraintEndToStartOf(R.id.ega_component_detailed_list_title, titleInfoId)
    }

    private fun setSubtitleConstraint() {
        val subtitleInfoId =
            if (subtitleInformation != null) {
                R.id.ega_component_detailed_list_subtitle_information
            } else {
                R.id.ega_component_detailed_list_text_status
            }
        applyConstraintEndToStartOf(R.id.ega_component_detailed_list_subtitle, subtitleInfoId)
    }

    /**
     * Copies the current constraints of all children and changes only the END of startId to point
     * at the START of endId, so other constraints survive. The margin is the ega_grid_two
     * dimension in pixels truncated to an Int, e.g. 16.5 becomes 16.
     */
    private fun applyConstraintEndToStartOf(startId: Int, endId: Int) {
        val set = ConstraintSet()
        set.clone(this)
        set.connect(
            startId,
            ConstraintSet.END,
            endId,
            ConstraintSet.START,
            context.resources.getDimension(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_two).toInt()
        )
        set.applyTo(this)
    }

    private fun getText(resId: Int): String? {
        return findViewById<View>(resId).let {
            if (it is TextView) {
                it.text?.toString()
            } else {
                null
            }
        }
    }

    private fun setText(resId: Int, charSequence: String?) {
        findViewById<View>(resId).let { view ->
            // A stub is only inflated when there is text to show
            if (view is ViewStub) {
                // Blank text on a stub falls through to the branch below, which marks the stub
                // GONE without inflating it.
                if (charSequence.isNullOrBlank().not()) {
                    (view as ViewStub).inflate()
                    // Looked up again by id because the stub itself has been replaced by the
                    // inflated view.
                    findViewById<TextView>(resId).text = charSequence
                    return
                }
            }
            // A hidden view keeps its previous text, which getText still returns.
            if (charSequence.isNullOrBlank()) {
                view.visibility = View.GONE
            } else {
                view.visibility = View.VISIBLE
                if (view is TextView) {
                    view.text = charSequence
                }
            }
        }
    }

    /**
     * Returns null when the id still resolves to something that is not a TextView, such as an
     * uninflated stub.
     */
    @ColorInt
    fun getTextColor(resId: Int): Int? {
        return findViewById<View>(resId).let {
            if (it is TextView) {
                it.currentTextColor
            } else {
                null
            }
        }
    }

    /**
     * Does nothing for views that are not TextViews, so a color set before a stub is inflated has
     * no effect.
     */
    fun setTextColor(resId: Int, resource: Int) {
        findViewById<View>(resId).let {
            if (it is TextView) {
                it.setTextColor(resource)
            }
        }
    }

    /**
     * A stub is inflated even for a null drawable; an already inflated view is hidden for null and
     * shown otherwise.
     */
    private fun setIcon(resId: Int, drawable: Drawable?) {
        findViewById<View>(resId).let { view ->
            if (view is ViewStub) {
                (view as ViewStub).inflate()
                findViewById<ImageView>(resId).setImageDrawable(status)
            } else {
                if (drawable == null) {
                    view.visibility = View.GONE
                } else {
                    view.visibility = View.VISIBLE
                    findViewById<ImageView>(resId).setImageDrawable(status)
                }
            }
        }
    }
}
