/*
 * Builds a full-width onboarding card from an inflated layout whose title, pager, message and two
 * action buttons are made visible when getInstance receives text for them. getInstance constructs
 * the card, then fills it through private setters. Each setter writes its text and forces its view
 * visible, and the button setters chain the caller's action with onDismiss. The close button's
 * visibility and click handler are set on every getInstance call. The accessibility heading and
 * keyboard focus order are configured once, in the constructor.
 */
package com.ibm.health.engine.onboarding.tooltips

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.ibm.health.engine.databinding.EngineOnboardingDialogBinding
import com.ibm.health.ui.util.configureTabAndArrowFocusOrder
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.setAccessibilityHeading

class OnboardingDialogCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding = EngineOnboardingDialogBinding.inflate(LayoutInflater.from(context), this, true)
    private var onDismiss: () -> Unit = {}

    init {
        // Width fills the parent and height wraps the content.
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // The same dimension is used as left and right padding, while top and bottom padding stay
        // zero.
        val cornerPx =
            resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_three)
        setPadding(cornerPx, 0 , cornerPx, 0)

        setAccessibility()
    }

    private fun setTitle(title: String) =
        binding.engineOnboardingDialogTitle.also {
            it.text = title
            it.visibility = View.VISIBLE
        }

    private fun setPager(pager: String) =
        binding.engineOnboardingDialogPager.also {
            it.text = pager
            it.visibility = View.VISIBLE
        }

    private fun setMessage(message: String) =
        binding.engineOnboardingDialogMessage.also {
            // The message goes through getSpanned, unlike the other texts, which are assigned as
            // plain strings.
            it.text = message.getSpanned()
            it.visibility = View.VISIBLE
        }

    private fun setPrimaryButton(text: String, onClick: () -> Unit) =
        binding.engineOnboardingDialogBtnPrimary.also {
            it.text = text
            it.visibility = View.VISIBLE
            // On each click, the caller's action runs first and onDismiss runs after it.
            it.setOnClickListener {
                onClick()
                onDismiss()
            }
        }

    private fun setSecondaryButton(text: String, onClick: () -> Unit) =
        binding.engineOnboardingDialogBtnSecondary.also {
            it.text = text
            it.visibility = View.VISIBLE
            // Uses the same order as the primary button: the caller's action, then onDismiss.
            it.setOnClickListener {
                onClick()
                onDismiss()
            }
        }

    private fun setAccessibility() {
        // The title takes the heading role when it is visible; the pager gets it only if the title
        // is not visible.
        if (binding.engineOnboardingDialogTitle.isVisible) {
            binding.engineOnboardingDialogTitle.setAccessibilityHeading()
        } else if (binding.engineOnboardingDialogPager.isVisible) {
            binding.engineOnboardingDialogPager.setAccessibilityHeading()
        }
        // Links the close, primary and secondary buttons for tab and arrow-key navigation.
        configureTabAndArrowFocusOrder(
            binding.engineOnboardingDialogClose,
            binding.engineOnboardingDialogBtnPrimary,
            binding.engineOnboardingDialogBtnSecondary
        )
    }


    private fun setCloseButtonVisible(displayCloseButton: Boolean, onCloseButtonClick: () -> Unit) {
        // Hides the close button when displayCloseButton is false; the click listener is attached
        // in either case.
        binding.engineOnboardingDialogClose.isVisible = displayCloseButton
        binding.engineOnboardingDialogClose.setOnClickListener {
            onCloseButtonClick()
        }
    }

    companion object {
        fun getInstance(
            context: Context,
            title: String? = null,
            pager: String? = null,
            message: String? = null,
            primaryButtonText: String? = null,
            primaryButtonClick: () -> Unit = {},
            secondaryButtonText: String? = null,
            secondaryButtonClick: () -> Unit = {},
            displayCloseButton: Boolean = false,
            onCloseButtonClick: () -> Unit = {}
        ): OnboardingDialogCard = OnboardingDialogCard(context).apply {
            // A null argument skips its setter, so that view stays as the layout inflated it.
            title?.let { setTitle(it) }
            pager?.let { setPager(it) }
            message?.let { setMessage(it) }
            primaryButtonText?.let { setPrimaryButton(it) { primaryButtonClick() } }
            secondaryButtonText?.let { setSecondaryButton(it) { secondaryButtonClick() } }
            // Always called, so the close button's visibility follows displayCloseButton, which
            // defaults to false.
            setCloseButtonVisible(displayCloseButton, onCloseButtonClick)
        }
    }

}
