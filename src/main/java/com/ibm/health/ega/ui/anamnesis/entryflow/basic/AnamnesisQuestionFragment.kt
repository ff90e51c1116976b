/*
 * Provides an abstract base fragment for anamnesis questions, shown inside a parent bottom sheet.
 * It copies the view model's title and subtitle into the sheet header. It also turns
 * AnamnesisViewState values into FabState values for the sheet's action button. Navigation events
 * are handled through the navigator: pushing the upload or next-section sheets, popping, and
 * refreshing Refreshable fragments. Subclasses must supply viewModel by the time onViewCreated
 * runs, because the first button state reads its edit mode.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.basic

import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.get
import com.ibm.health.common.annotations.Abort
import com.ibm.health.common.annotations.Abortable
import com.ibm.health.common.navigation.android.findFragments
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.anamnesis.entryflow.questionslist.AnamnesisQuestionsListBottomSheetNav
import com.ibm.health.ega.ui.anamnesis.entryflow.upload.AnamnesisUploadBottomSheetNav
import com.ibm.health.ega.ui.common.util.Refreshable
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetDelegate
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.fab.FabState

abstract class AnamnesisQuestionFragment : CommonBaseFragment(), HuiBottomSheetDelegate,
    AnamnesisQuestionEvents {
    /**
     * Lazy, so the string is resolved on first use, which must happen after the fragment has a
     * context; subclasses may override it.
     */
    protected open val saveButtonText: String by lazy { getString(R.string.ega_common_form_sheet_label_save) }

    /**
     * The setter sends the new title together with the current subtitle before storing it; without
     * a bottom sheet parent only the field changes.
     */
    var headerTitle: String = ""
        set(value) {
            bottomSheet?.configureTopView(title = value, subtitle = headerSubtitle)
            field = value
        }

    var headerSubtitle: String = ""
        set(value) {
            bottomSheet?.configureTopView(headerTitle, subtitle = value)
            field = value
        }

    /**
     * Looked up on every access, so it is null when the parent is not a
     * HuiBaseBottomSheetFragment, and the safe calls on it then do nothing.
     */
    private val bottomSheet: HuiBaseBottomSheetFragment?
        get() = parentFragment as? HuiBaseBottomSheetFragment

    private val args: AnamnesisQuestionFragmentNav by lazy { getArgs<AnamnesisQuestionFragmentNav>() }

    /**
     * Read lazily from the nav arguments, so the arguments are only touched on first access.
     */
    protected val sectionId: String? by lazy { args.sectionId }
    protected val formId: String? by lazy { args.formId }
    protected val questionId: String? by lazy { args.questionId }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the starting button state (not loading) from the edit mode and canContinue, before
        // the view model reports anything.
        bottomSheet?.setActionButtonState(getBottomBarState(false))

        // Feeds the view model's title and subtitle through the header setters, which forward them
        // to the bottom sheet.
        autoRun {
            headerTitle = get(viewModel.title)
            headerSubtitle = get(viewModel.subTitle)
        }
    }

    abstract val viewModel: AnamnesisQuestionViewModel<*>

    /**
     * The back-press confirmation is asked for only when the view model reports that something is
     * filled in.
     */
    override fun shouldShowConfirmationAlertBeforeBackPress(): Boolean =
        viewModel.isSomethingFilled.value

    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean =
        viewModel.isSomethingFilled.value

    override fun navigateToUpload() {
        findNavigator().push(
            AnamnesisUploadBottomSheetNav()
        )
    }

    override fun navigateToNext(nextSectionId: String?, nextFormId: String?) {
        // The next section opens as its own questions list.
        findNavigator().push(AnamnesisQuestionsListBottomSheetNav(nextSectionId))
    }

    override fun showInEditMode() {
        setViewState(AnamnesisViewState.ActionText(saveButtonText))
    }

    /**
     * The action button is hidden only for SingleChoice, which maps to null below and so leaves
     * the button state unchanged. For example, ActionText("Save", enabled = false) becomes
     * TextDisabled("Save").
     */
    fun setViewState(newState: AnamnesisViewState) {
        bottomSheet?.setActionButtonVisibility(newState != AnamnesisViewState.SingleChoice)

        val newBottomBarState = when (newState) {
            is AnamnesisViewState.Loading -> FabState.Loading
            is AnamnesisViewState.Submit -> FabState.Next
            is AnamnesisViewState.Cancel -> FabState.Cancel
            is AnamnesisViewState.ActionText -> {
                if (newState.enabled) {
                    FabState.Text(newState.text)
                } else {
                    FabState.TextDisabled(newState.text)
                }
            }
            is AnamnesisViewState.Invalid -> FabState.ButtonDisabled
            else -> null
        }

        newBottomBarState?.let { bottomSheet?.setActionButtonState(it) }
    }

    /**
     * When the button is Hidden this does nothing, so loading never replaces a Hidden state.
     * Without a bottom sheet the check passes, but the update does nothing.
     */
    override fun setLoading(isLoading: Boolean) {
        if (bottomSheet?.fabButton?.state != FabState.Hidden) {
            bottomSheet?.setActionButtonState(getBottomBarState(isLoading))
        }
    }

    /**
     * Lets the view model react to the cancel, then always returns Abort.
     */
    override fun onDismiss(isBackPress: Boolean): Abortable {
        viewModel.onCancel()
        return Abort
    }

    /**
     * Refreshable fragments are refreshed before the overlays are popped, so the screens
     * underneath show updated data.
     */
    override fun dismissScreen(requestRefresh: Boolean) {
        if (requestRefresh) {
            findNavigator().findFragments { it as? Refreshable }.forEach {
                it.refresh()
            }
        }
        findNavigator().popOverlays()
    }

    override fun navigateBack() {
        // If pop reports false, the whole flow closes with a refresh; otherwise only the remaining
        // Refreshable fragments are refreshed.
        if (!findNavigator().pop(animated = true)) {
            dismissScreen(requestRefresh = true)
        } else {
            findNavigator().findFragments { it as? Refreshable }.forEach {
                it.refresh()
            }
        }
    }

    /**
     * Example: not loading, not in edit mode, and canContinue() false gives
     * TextDisabled(saveButtonText). In edit mode, an existing Text or TextDisabled state is
     * returned unchanged.
     */
    private fun getBottomBarState(loading: Boolean): FabState = if (loading) {
        FabState.Loading
    } else {
        if (viewModel.isInEditMode.value) {
            // While editing, an already shown text state is kept
            bottomSheet?.fabButton?.state.let {
                when (it) {
                    is FabState.TextDisabled -> it
                    is FabState.Text -> it
                    else -> {
                        if (canContinue()) {
                            FabState.Text(saveButtonText)
                        } else {
                            FabState.TextDisabled(saveButtonText)
                        }
                    }
                }
            }
        } else {
            if (canContinue()) {
                FabState.Text(saveButtonText)
            } else {
                FabState.TextDisabled(saveButtonText)
            }
        }
    }

    /**
     * The executor runs as the dialog's positive action and receives the dialog fragment.
     */
    fun showDiscardDialog(executor: (DialogFragment) -> Unit) {
        val dialogFragment = EgaDialog.DiscardChangesDialog(positiveAction = executor)
        showDialog(dialogFragment)
    }

    /**
     * Returns true by default, so the save button starts enabled unless a subclass overrides this.
     */
    protected open fun canContinue(): Boolean {
        return true
    }
}
