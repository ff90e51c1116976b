/*
 * Shows a full-screen, cancelable onboarding dialog that walks through steps 0 to 3, each pairing
 * a dialog card with a view from the host activity to highlight. A reactive autoRun block reads
 * the view model's current step, builds that step's card and puts it into the mask view. For each
 * step a coroutine polls the activity until the target view exists, then passes it to the mask
 * view with the step's isCircle flag. The host activity must implement ToolTipDialogInterface, and
 * onFinished reports completion through it before the dialog dismisses itself.
 */
package com.ibm.health.engine.onboarding.tooltips

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.health.common.logging.Lumber
import com.ibm.health.engine.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ToolTipDialogFragment : DialogFragment(), ToolTipEvents {
    /**
     * Card buttons call this view model's next and cancel methods.
     */
    private val viewModel: ToolTipDialogViewModel by reactiveState { ToolTipDialogViewModel(scope) }

    init {
        // Lets the user cancel the dialog, which reaches onCancel below and is forwarded to the
        // view model.
        isCancelable = true
    }

    override fun getTheme(): Int = com.ibm.health.ui.R.style.EgaHuiFullScreenDialog

    /**
     * The root is a mask view built in code, with no layout to inflate; onViewCreated casts back
     * to this type.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ToolTipMaskView(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val maskView = view as ToolTipMaskView
        // The cast throws ClassCastException if the host activity does not implement
        // ToolTipDialogInterface.
        val toolTipDialogInterface = requireActivity() as ToolTipDialogInterface
        // One canceller is shared by every rerun of the autoRun block, so each new step's polling
        // job replaces the previous one.
        val autoCancel = autoCancelling()
        autoRun {
            val currentStep = get(viewModel.currentStep)
            val onboardingStep = getOnboardingStep(currentStep)
            // The card comes first and isCircle second, matching OnboardingStep's constructor
            // order.
            val (dialogCard, isCircle) = onboardingStep
            autoCancel {
                val highlightViewProvider = ToolTipHighlightViewProvider(toolTipDialogInterface, currentStep)
                val targetListener = ToolTipTargetListener(maskView, isCircle)
                // Launched in the fragment's lifecycleScope, so polling also stops when the
                // fragment is destroyed; the returned Job is what autoCancel keeps.
                lifecycleScope.launch {
                    // The highlighted view may not be laid out yet, so wait until it is available.
                    var targetView = highlightViewProvider()
                    // Retries every 100 ms with no limit, so a view that never appears keeps this
                    // loop running until the next step cancels it or the lifecycle ends.
                    while (targetView == null) {
                        delay(100)
                        targetView = highlightViewProvider()
                    }
                    targetListener(targetView)
                }
            }
            // Clears the previous step's card so that only the current one is shown.
            maskView.removeAllViews()
            maskView.setDialogView(dialogCard)
        }
    }

    /**
     * Returns a function that wraps a callback that has to return a Job.
     * The next time the returned function is invoked, the previous callback's Job is cancelled before assigning the new callback.
     */
    private fun autoCancelling(): (() -> Job) -> Unit {
        // Held in the closure, so each call of autoCancelling gets its own job slot.
        var job: Job? = null
        return { callback ->
            job?.cancel()
            job = callback()
        }
    }

    /**
     * Every primary button calls next; step 0's skip button and the close buttons on steps 1 to 3
     * call cancel.
     */
    private fun getOnboardingStep(currentStep: Int): OnboardingStep {
        when (currentStep) {
            0 -> {
                val title = getString(R.string.engine_onboarding_start_headline)
                val text = getString(R.string.engine_onboarding_start_text)
                val primaryAction = getString(R.string.engine_onboarding_start_show_tips)
                val secondaryAction = getString(R.string.engine_onboarding_skip_tips)

                val dialogCard = OnboardingDialogCard.getInstance(
                    context = requireContext(),
                    title = title,
                    message = text,
                    primaryButtonText = primaryAction,
                    primaryButtonClick = viewModel::next,
                    secondaryButtonText = secondaryAction,
                    secondaryButtonClick = viewModel::cancel
                )
                return OnboardingStep(dialogCard, isCircle = false)
            }
            1 -> {
                // The pager shows the current tip out of 3 in total; steps 2 and 3 pass 2 and 3 as
                // the first number.
                val title = getString(R.string.engine_onboarding_number_of_tip, 1, 3)
                val text = getString(R.string.engine_onboarding_tip_1)
                val action = getString(R.string.engine_continue)

                val dialogCard = OnboardingDialogCard.getInstance(
                    context = requireContext(),
                    pager = title,
                    message = text,
                    primaryButtonText = action,
                    displayCloseButton = true,
                    primaryButtonClick = viewModel::next,
                    onCloseButtonClick = viewModel::cancel
                )
                return OnboardingStep(dialogCard, isCircle = false)
            }
            2 -> {
                val title = getString(R.string.engine_onboarding_number_of_tip, 2, 3)
                val text = getString(R.string.engine_onboarding_tip_2)
                val action = getString(R.string.engine_continue)

                val dialogCard = OnboardingDialogCard.getInstance(
                    context = requireContext(),
                    pager = title,
                    message = text,
                    primaryButtonText = action,
                    displayCloseButton = true,
                    primaryButtonClick = viewModel::next,
                    onCloseButtonClick = viewModel::cancel
                )
                // Steps 2 and 3 set isCircle to true; steps 0 and 1 set it to false.
                return OnboardingStep(dialogCard, isCircle = true)
            }
            3 -> {
                val title = getString(R.string.engine_onboarding_number_of_tip, 3, 3)
                val text = getString(R.string.engine_onboarding_tip_3)
                val action = getString(R.string.engine_finished)

                val dialogCard = OnboardingDialogCard.getInstance(
                    context = requireContext(),
                    pager = title,
                    message = text,
                    primaryButtonText = action,
                    displayCloseButton = true,
                    primaryButtonClick = viewModel::next,
                    onCloseButtonClick = viewModel::cancel
                )
                return OnboardingStep(dialogCard, isCircle = true)
            }
            else -> {
                // Any step outside 0 to 3 throws inside the autoRun block.
                throw UnsupportedOperationException("Step $currentStep not supported")
            }
        }
    }

    /**
     * Sends a user cancel to the view model, the same call the cancel buttons make.
     */
    override fun onCancel(dialog: DialogInterface) {
        viewModel.cancel()
    }

    /**
     * Notifies the host activity before dismissing; requireActivity throws if the fragment is
     * already detached.
     */
    override fun onFinished() {
        (requireActivity() as ToolTipDialogInterface).onToolTipsFinished()
        dismiss()
    }

    override fun onError(error: Throwable) {
        // Errors are only logged; the dialog stays open.
        Lumber.e(error)
    }

    /**
     * Uses the class's simple name as the fragment tag.
     */
    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }

    companion object {
        private val TAG: String? = ToolTipDialogFragment::class.simpleName

        fun getInstance(): ToolTipDialogFragment {
            return ToolTipDialogFragment()
        }
    }
}
