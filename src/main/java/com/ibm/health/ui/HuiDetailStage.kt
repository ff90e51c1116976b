/*
 * Inflates a detail-stage layout through view binding and shows one of two states, a success image
 * or an add-action group. Optional XML attributes set the headline, two subtitles and the success
 * icon color during construction. The text properties read back from their TextViews rather than
 * from their backing fields. showDetailStageFor makes the view visible and hides whichever
 * indicator does not match the stage.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat.getColor
import com.ibm.health.ui.databinding.EgaCommonComponentDetailStageBinding

class HuiDetailStage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    /**
     * Test-visible accessors that resolve through binding on each read, so they work only after
     * binding is assigned.
     */
    @VisibleForTesting
    internal val detailStageHeadline: TextView
        get() = binding.egaDetailStageHeadline
    @VisibleForTesting
    internal val detailStateSubtitle: TextView
        get() = binding.egaDetailStageSubtitle1
    @VisibleForTesting
    internal val detailStateSubtitle2: TextView
        get() = binding.egaDetailStageSubtitle2
    @VisibleForTesting
    internal val detailImageSuccess: ImageView
        get() = binding.egaDetailStageImageSuccess
    @VisibleForTesting
    internal val detailGroupActionAdd: Group
        get() = binding.egaDetailStageGroupActionAdd

    /**
     * The initializer writes only the backing field. The setter is what updates the TextView, and
     * the getter always returns the TextView's current text.
     */
    var headline: String = ""
        get() = detailStageHeadline.text.toString()
        set(value) {
            this.detailStageHeadline.text = value
            field = value
        }
    var subtitle1: String = ""
        get() = detailStateSubtitle.text.toString()
        set(value) {
            this.detailStateSubtitle.text = value
            field = value
        }
    private var subtitle2: String = ""
        get() = detailStateSubtitle2.text.toString()
        set(value) {
            this.detailStateSubtitle2.text = value
            field = value
        }
    /**
     * The getter reports the image tint list's default color and falls back to the brand accent
     * color when no tint list is set. The setter applies the value with setColorFilter.
     */
    private var successIconColor: Int = getColor(context, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBrandAccent100)
        get() {
            val imageTintList = detailImageSuccess.imageTintList
            return if (imageTintList != null) {
                imageTintList.defaultColor
            } else {
                getColor(context, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBrandAccent100)
            }
        }
        set(value) {
            detailImageSuccess.setColorFilter(value)
            field = value
        }

    /**
     * Declared before the init block so that it is assigned by the time setupAttributes runs the
     * property setters, which go through binding.
     */
    private val binding: EgaCommonComponentDetailStageBinding =
        EgaCommonComponentDetailStageBinding.inflate(LayoutInflater.from(context), this)

    enum class Stage {
        OK, ADD
    }

    init {
        setupAttributes(attrs)
    }

    fun showDetailStageFor(stage: Stage) {
        when (stage) {
            Stage.OK -> {
                visibility = VISIBLE
                hideViewExcept(detailImageSuccess)
            }
            Stage.ADD -> {
                visibility = VISIBLE
                hideViewExcept(detailGroupActionAdd)
            }
        }
    }

    private fun hideViewExcept(view: View) {
        detailImageSuccess.visibility = if (view == detailImageSuccess) VISIBLE else GONE
        // One indicator ends up visible only when view is one of the two; any other view hides
        // both.
        detailGroupActionAdd.visibility = if (view != detailGroupActionAdd) GONE else VISIBLE
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        attrs?.let {
            // Attributes are read only when the view is inflated from XML; a null attrs leaves the
            // defaults.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.HuiDetailStage, 0, 0)

            typedArray.getString(R.styleable.HuiDetailStage_ega_title)?.run { headline = this }

            typedArray.getString(R.styleable.HuiDetailStage_ega_subtitle)?.run { subtitle1 = this }

            typedArray.getString(R.styleable.HuiDetailStage_ega_subtitle2)?.run { subtitle2 = this }

            // Always applied, using the brand accent color when the attribute is missing.
            successIconColor =
                typedArray.getColor(
                    R.styleable.HuiDetailStage_ega_success_icon_color,
                    getColor(context, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBrandAccent100)
                )

            typedArray.recycle()
        }
    }
}
