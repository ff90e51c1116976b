package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.ibm.health.ui.databinding.EgaProgressStageBinding

/**
 * Displays a progress stage with a custom [title], a [subtitle] and a progress label
 * together with a [ProgressBar].
 */
class HuiProgressStage @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Passing this as parent attaches the inflated layout directly as children of this
     * LinearLayout.
     */
    private val binding = EgaProgressStageBinding.inflate(LayoutInflater.from(context), this)

    internal val stageTitle: TextView get() = binding.egaProgressStageTitle
    private val stageSubtitle: TextView get() = binding.egaProgressStageSubtitle
    internal val stageProgressLabel: TextView get() = binding.egaProgressStageProgressLabel
    internal val progressBar: ProgressBar get() = binding.egaProgressStageProgressBar

    /** Custom title */
    var title: String = ""
        get() = stageTitle.text.toString()
        set(value) {
            // The getter reads the TextView, so the backing field is never read and the displayed
            // text is what callers get back.
            field = value
            stageTitle.text = value
        }

    /** Custom subtitle */
    var subtitle: String = ""
        get() = stageSubtitle.text.toString()
        set(value) {
            field = value
            stageSubtitle.text = value
        }

    /**
     * The progress label showing the progress in percent
     */
    private var progressLabel: String = ""
        get() = stageProgressLabel.text.toString()
        set(value) {
            field = value
            stageProgressLabel.text = value
        }

    /**
     * Runs after binding is initialised, because initialisers run in declaration order, so the
     * setters below can reach the views.
     */
    init {
        setupAttributes(attrs)
    }

    /**
     * Sets the progress in percent and the appropriate subtitle based
     * on the progress and last modified timestamp
     *
     * @param progress the progress (0f - 1f) displayed in the progress bar
     * @param lastModified friendly description of the last modification displayed in the subtitle
     */
    fun updateStageView(progress: Float, lastModified: String?) {
        setProgress(progress)
        setSubtitle(progress, lastModified)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        attrs?.let {
            context.obtainStyledAttributes(
                attrs, R.styleable.HuiProgressStage, 0, 0
            ).apply {
                getString(R.styleable.HuiProgressStage_ega_title)?.let { title = it }
                getString(R.styleable.HuiProgressStage_ega_subtitle)?.let { subtitle = it }
                getString(R.styleable.HuiProgressStage_ega_progress_label)?.let {
                    progressLabel = it
                }
                // The TypedArray must not be used after recycle, so all attributes are read first.
                recycle()
            }
        }
    }

    /**
     * Set the progress in percent and updates the progress label.
     * @param progress the progress (0f - 1f)
     */
    private fun setProgress(progress: Float) {
        (progress * PROGRESS_MULTIPLIER).toInt().also { progressInPercent ->
            progressBar.progress = progressInPercent
            // toInt truncates, so 0.456f becomes 45 and the label "45%". The label is not clamped
            // to 0–100.
            progressLabel = "$progressInPercent%"
        }
    }

    private fun setSubtitle(progressInPercent: Float, lastModified: String?) {
        subtitle = when {
            // A null or empty lastModified shows the status_1 text alone. Otherwise the status_2
            // text is followed by a space and lastModified.
            lastModified.isNullOrEmpty() -> context.getString(
                com.ibm.ibmhealth_ui_common.R.string.hui_anamnese_action_card_status_1_common
            )
            else -> context.getString(
                com.ibm.ibmhealth_ui_common.R.string.hui_anamnese_action_card_status_2_common
            ) + " $lastModified"
        }
    }

    companion object {
        private const val PROGRESS_MULTIPLIER = 100
    }
}
