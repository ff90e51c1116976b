package com.ibm.health.ui.bottomsheet

import androidx.fragment.app.Fragment
import com.ibm.health.ui.HuiRecyclerAwareNestedScrollView
import com.ibm.health.ui.R
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.dialog.EgaDialog.DiscardChangesDialog
import com.ibm.health.ui.util.isValidForFocus
import com.ibm.health.ui.util.withAllChildren

/**
 * Interface implemented by all fragments that want be displayed within the bottom sheet.
 */
interface BottomSheetDelegate {

    /**
     * Returns the bottom sheet if this fragment is a child fragment of one.
     */
    fun Fragment.bottomSheet(): BottomSheet? = parentFragment as? BottomSheet

    /**
     * Sets the [BottomSheet.bottomBarState] if this fragment is a child fragment of a bottom sheet.
     */
    fun Fragment.bottomSheetBarState(bottomBarState: BottomSheet.BottomBarState) {
        // The safe call makes this a silent no-op when the parent is null or is not a BottomSheet.
        bottomSheet()?.bottomBarState = bottomBarState
    }

    /**
     * Triggered when the bottom sheet was dismissed. When you need to run any clean up (such as closing dialogs) this
     * is the suitable place.
     *
     * Please **do not** trigger a back button with [Fragment.requireAppCompatActivity] here, since the Activity may be
     * in the process of being closed. If you need to trigger a back action it is much
     * safer to do so in [BottomSheet.dismissAllOverlays].
     *
     */
    fun onBottomSheetDestroyed() {
    }

    /**
     * Triggered when the bottom sheet destruction initiated by user, not rotation or anything else
     *
     * This is the suitable place for telling parent view to refresh or close another overlays
     */
    fun onBottomSheetDismissActionTriggered() {

    }

    /**
     * The empty default lets implementers compile without overriding this. The deprecation message
     * names the two callbacks above as its replacements.
     */
    @Deprecated("Use onBottomSheetDestroyed for configuration changes or onDismissActionTriggered for the rest")
    fun onBottomSheetDismissed(){

    }

    /**
     * Triggered when the back button of the bottom sheet was pressed.
     *
     * If [shouldFragmentHandleBackPress] is overridden and returns true, this
     * callback will be triggered when the back press happen.
     */
    fun onBottomSheetBackPressed() {
    }

    /**
     * Triggered when the close button of the bottom sheet was pressed.
     *
     * The default implementation dismisses all overlays with confirmation.
     *
     * @return whether this event was consumed or not.
     */
    fun onBottomSheetCloseClicked(bottomSheet: BottomSheet): Boolean {
        // The default consumes the close click every time, whether or not a confirmation alert
        // ends up being shown.
        bottomSheet.dismissAllOverlaysWithConfirmation()
        return true
    }

    /**
     * Triggered when the fab/check button of the bottom sheet was pressed.
     *
     * @return whether this event was consumed or not.
     */
    fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean



    /**
     * @return `true` if the confirmation alert should be shown if the user presses the close button and `false`
     * otherwise.
     */
    fun shouldShowConfirmationAlertBeforeCancelling(): Boolean {
        // With the default false, the close button dismisses without asking.
        return false
    }

    /**
     * Back-press counterpart of shouldShowConfirmationAlertBeforeCancelling. It also defaults to
     * no alert.
     */
    fun shouldShowConfirmationAlertBeforeBackPress(): Boolean {
        return false
    }

    /**
     * @return the dialog to be displayed when the back button is pressed
     */
    var dialog: EgaDialog
        get() = DiscardChangesDialog()
        set(value) {}

    /**
     * @param triggeredFromBackpress whether the dismissal was triggered by a back press.
     */
    fun onDismissedAfterConfirmation(triggeredFromBackpress: Boolean) {}

    /**
     * Set to true to override onBackPressed in your fragment
     * else onBottomSheetBackPressed will be called from the hosting container
     * default value is false, to override add in your fragment
     *
     * override fun shouldFragmentHandleBackPress() = true
     */
    fun shouldFragmentHandleBackPress() = false


    /**
     * Makes the nested scroll view of this fragment focusable only while it can scroll and routes its focus search
     * to the bottom sheet's FAB button.
     */
    fun Fragment.setConditionalFocusWithNestedScrollView() {

        // This takes the first matching scroll view in the order of withAllChildren. If the
        // fragment has no view yet, or no longer has one, nothing below runs.
        val nestedScrollView = view?.withAllChildren?.filterIsInstance<HuiRecyclerAwareNestedScrollView>()?.firstOrNull()
        if (nestedScrollView != null) {
            // Scrollability changes whenever the content is laid out again, so focusability is
            // recomputed on each layout. Each call to this function adds another listener.
            nestedScrollView.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->

                // Only focusable while the content can be scrolled.
                view.isFocusable = view.canScrollVertically(1) || view.canScrollVertically(-1)
            }

            // searches the parent's view hierarchy for the ega_bottomsheet_fab button
            val parentChildren = parentFragment?.view?.withAllChildren
            // Without a parent view, the FAB routing is skipped. The focusability listener above
            // stays installed.
            if (parentChildren != null) {
                // The lookup runs once, at call time. A FAB added to the parent afterwards is not
                // found.
                val fabButton = parentChildren.firstOrNull { it.id == R.id.ega_bottomsheet_fab }

                val fabButtonNested = parentChildren.firstOrNull { it.id == R.id.ega_bottomsheet_fab }

                // This is re-run on every FAB layout because isValidForFocus may change as the FAB
                // is laid out again. The pair always carries null as its first element.
                fabButton?.addOnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
                    nestedScrollView.setFocusSearchForBottomSheet(
                        null to if (isValidForFocus(view)) fabButton
                        else fabButtonNested
                    )
                }
            }

        }
    }
}
