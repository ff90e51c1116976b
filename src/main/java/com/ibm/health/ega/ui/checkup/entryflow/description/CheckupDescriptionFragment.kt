/*
 * Shows a checkup's rhythm and description in a bottom sheet, where the user confirms with the
 * bottom bar button. A presenter, built on first use, is bound in onStart and unbound in onStop,
 * and reaches the fragment through the CheckupDescriptionView methods. The bottom bar starts
 * hidden and only becomes an OK text button once showDescription runs. Back presses and OK presses
 * go to the presenter, and navigateBack and navigateToAllInput are the two ways to move on.
 */
package com.ibm.health.ega.ui.checkup.entryflow.description

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible

import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.triggerBackPress
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.checkup.CheckupEntity
import com.ibm.health.ega.ui.checkup.entryflow.allinput.CheckupAllInputFragmentNav
import com.ibm.health.ega.ui.databinding.EgaCheckupDescriptionBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.HuiFsParagraph
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheet.BottomBarState
import com.ibm.health.ui.bottomsheet.BottomSheet.ContentMode
import com.ibm.health.ui.util.getSpanned

internal class CheckupDescriptionFragment :
    CommonBaseFragment(),
    CheckupDescriptionView {

    /**
     * Kept for the fragment's lifetime, so binding again after onStop reuses the same presenter.
     */
    private val presenter: CheckupDescriptionPresenter by lazy {
        CheckupDescriptionPresenter(
            activityDefinitionInteractor = getEgaDeps().procedure.activityDefinitionInteractor(),
            store = getEgaDeps().procedure.store(),
            scheduler = getEgaDeps().schedulerProvider
        )
    }

    private val binding by viewBinding(EgaCheckupDescriptionBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheet()?.contentMode = ContentMode.WRAP_CONTENT
        // Gone until showDescription sets the OK button, so FAB presses are ignored before that.
        bottomSheetBarState(BottomBarState.Gone)
        bottomSheet()?.showCloseButton()
        setConditionalFocusWithNestedScrollView()
    }

    override fun onStart() {
        super.onStart()
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinding comes before super.onStop, mirroring bind after super.onStart.
        presenter.unbind()
        super.onStop()
    }

    override fun showTitle(title: String) {
        bottomSheet()?.title = title
    }

    override fun showDescription(entity: CheckupEntity) {
        bottomSheetBarState(
            BottomBarState.Text(getString(R.string.ega_ok))
        )

        setValueOrMakeInvisible(entity.rhythm, binding.egaCheckupRhythm)
        setValueOrMakeInvisible(entity.description, binding.egaCheckupDescription)
    }

    /**
     * Null, empty or whitespace-only values hide the paragraph. Otherwise the text goes through
     * getSpanned and the paragraph is made visible again, which matters if an earlier call had
     * hidden it.
     */
    private fun setValueOrMakeInvisible(value: String?, paragraph: HuiFsParagraph) {
        if (value.isNullOrBlank()) {
            paragraph.isVisible = false
        } else {
            paragraph.text = value.getSpanned()
            paragraph.isVisible = true
        }
    }

    override fun navigateToAllInput() {
        bottomSheet()?.presentOnBottomSheet(CheckupAllInputFragmentNav().build())
    }

    override fun navigateBack() {
        triggerBackPress()
    }

    override fun onBottomSheetBackPressed() {
        presenter.onBackPressed()
    }

    /**
     * Only the Text state from showDescription counts as handled. In Gone or any other state this
     * returns false and the presenter is not told.
     */
    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        return when (bottomSheet.bottomBarState) {
            is BottomBarState.Text -> {
                presenter.onCheckPressed()
                true
            }
            else -> false
        }
    }

    override fun shouldShowConfirmationAlertBeforeCancelling() = true
}
