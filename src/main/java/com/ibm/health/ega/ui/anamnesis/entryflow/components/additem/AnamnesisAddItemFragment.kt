/*
 * Collects the name of a custom anamnesis item in a single text field and keeps it in sync with
 * AnamnesisAddItemViewModel. Typed text flows through the text watcher into
 * viewModel.onInputChanged, while an autoRun block writes viewModel.inputValue back into the
 * field. The continue button is enabled only while the field holds text. The back-press callback
 * and dismissScreen both show a discard dialog when something has been entered. The fragment also
 * implements the AnamnesisAddItemEvents callbacks that clear the field, open the overview list or
 * close the flow.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.components.additem

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findFragment
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisQuestionFragment
import com.ibm.health.ega.ui.anamnesis.entryflow.basic.AnamnesisViewState
import com.ibm.health.ega.ui.anamnesis.entryflow.components.overviewlist.AnamnesisOverviewListBottomSheetNav
import com.ibm.health.ega.ui.common.util.Refreshable
import com.ibm.health.ega.ui.databinding.EgaAnamnesisAddItemFragmentBinding
import com.ibm.health.ui.util.closeKeyboardDelayed
import kotlinx.coroutines.launch

class AnamnesisAddItemFragment : AnamnesisQuestionFragment(), AnamnesisAddItemEvents {
    private val binding by viewBinding(EgaAnamnesisAddItemFragmentBinding::inflate)

    override val viewModel: AnamnesisAddItemViewModel by reactiveState {
        AnamnesisAddItemViewModel(questionId, sectionId, formId, questionId, scope)
    }

    /**
     * Starts disabled and is enabled only while the field is non-empty (see afterTextChanged), so
     * back with an empty field falls through to default handling.
     */
    private val backPressedCallback =
        object : OnBackPressedCallback(enabled = false) {
            override fun handleOnBackPressed() {
                showDiscardDialog {
                    findNavigator().pop()
                }
            }
        }

    override val saveButtonText: String by lazy {
        getString(R.string.ega_continue)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as lifecycle owner scopes the callback to this fragment's
        // lifecycle.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressedCallback)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setInputFieldTextListener()
        // The button starts disabled, because nothing has been typed yet.
        setViewState(AnamnesisViewState.ActionText(saveButtonText, false))

        val inputField = binding.egaAnamnesisAddItemInputEdit

        autoRun {
            val inputValue = get(viewModel.inputValue)
            // Writing only on a difference avoids a setText that would fire afterTextChanged and
            // call onInputChanged again with the same value.
            if (inputField.text?.toString() != inputValue) {
                inputField.setText(inputValue)
            }
        }
    }

    override fun showInEditMode() {
        // Re-enables the button only if the field already holds text, for example "Aspirin" gives
        // true and an empty field gives false.
        setViewState(AnamnesisViewState.ActionText(
                saveButtonText,
                !binding.egaAnamnesisAddItemInputEdit.text.isNullOrEmpty(),
            ))
    }

    override fun clearItemName() {
        binding.egaAnamnesisAddItemInputEdit.setText("")
    }

    override fun navigateToOverview(
        sectionId: String?,
        formID: String?,
        answerID: String?,
    ) {
        val navigator = findNavigator()
        // Overlays are popped and the pending fragment transactions are run at once, so the
        // removal is finished before the bottom sheet is pushed.
        navigator.popOverlays()
        navigator.fragmentManager.executePendingTransactions()
        navigator.push(
            nav =
                AnamnesisOverviewListBottomSheetNav(
                    sectionLinkId = sectionId,
                    formLinkId = formID,
                    answersLinkId = answerID,
                    canAddCustomItem = true,
                ),
            false,
        )
    }

    /**
     * Left empty, so continuing from this screen leads through navigateToOverview instead.
     */
    override fun navigateToNext(
        nextSectionId: String?,
        nextFormId: String?,
    ) = Unit

    override fun navigateBack() {
        lifecycleScope.launch {
            // The keyboard is closed before popping, so it is not left open over the previous
            // screen.
            activity?.closeKeyboardDelayed(view)
            val navigator = findNavigator()
            if (!navigator.pop(true)) {
                // Close self
                dismissScreen(true)
            } else {
                // Trigger refresh
                navigator.findFragment<Refreshable>()?.refresh()
            }
        }
    }

    override fun onActionButtonClicked(): Boolean {
        viewModel.onDataConfirmed()
        return false
    }

    override fun dismissScreen(requestRefresh: Boolean) {
        // When input exists, confirming the dialog calls dismissScreen(false) on the
        // AnamnesisAddItemEvents found from the dialog's hierarchy, which requests no refresh;
        // otherwise the base dismissal runs directly.
        if (viewModel.isSomethingFilled.value) {
            showDiscardDialog {
                it.findInHierarchyOrNull<AnamnesisAddItemEvents>()?.dismissScreen(false)
            }
        } else {
            super.dismissScreen(requestRefresh)
        }
    }

    private fun setInputFieldTextListener() {
        binding.egaAnamnesisAddItemInputEdit.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The discard guard on back press is active exactly while text is present.
                    backPressedCallback.isEnabled = s.isNullOrEmpty().not()
                    setViewState(AnamnesisViewState.ActionText(
                            saveButtonText,
                            s.toString().isNotEmpty(),
                        ))

                    viewModel.onInputChanged(s?.toString())
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) = Unit

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) = Unit
            },
        )
    }

    /**
     * Reads the live field text rather than the view model, so a null or empty field blocks
     * continuing.
     */
    override fun canContinue(): Boolean = !inputFieldValue.isNullOrEmpty()

    private val inputFieldValue
        get() = binding.egaAnamnesisAddItemInputEdit.text?.toString()
}
