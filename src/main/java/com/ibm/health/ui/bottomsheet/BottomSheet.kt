package com.ibm.health.ui.bottomsheet

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlinx.parcelize.Parcelize
import kotlin.reflect.KClass

/**
 * Interface implemented by bottom sheet containers. Every fragment which wants to run on a bottom sheet is required to
 * have a bottom sheet as its parent fragment.
 */
interface BottomSheet {

    /**
     * Taking a provider instead of a ready Fragment lets an implementation build the fragment only
     * when it needs one. popToClass is typed KClass<*>, so the compiler accepts any class here,
     * not only Fragment subclasses.
     */
    fun popToOrPresentOnBottomSheet(popToClass: KClass<*>, fragmentProvider: () -> Fragment)

    /**
     * Replaces the currently displayed fragment with a new fragment on the bottom sheet.
     *
     * @param fragment             The fragment to be presented on the bottom sheet.
     * @param resetScrollView      Reset the scroll view to the position AKA scroll to top
     */
    fun presentOnBottomSheet(fragment: Fragment, resetScrollView: Boolean = true)

    /**
     * Executes the provided [executor] with the [FragmentManager] of the bottom sheet dialogs.
     */
    fun executeOnBottomSheetFragmentManager(executor: (FragmentManager) -> Unit)

    /**
     * Closes all overlays such as forms.
     *
     * This method is safe to call on any thread(s) and will perform proper synchronization.
     *
     * @param requestRefresh   Set this to `true` in order to trigger a content refresh event when this Activity gets resumed. This is
     * especially useful when Form data was entered.
     */
    fun dismissAllOverlays(requestRefresh: Boolean = false)

    /**
     * Closes all overlays such as forms and bottom sheet but shows confirmation alerts when required.
     *
     * This method is safe to call on any thread(s) and will perform proper synchronization.
     */
    fun dismissAllOverlaysWithConfirmation()

    /**
     * Closes the bottom sheet overlays such as forms and triggers onBottomSheetFabClicked callback
     *
     * This method is safe to call on any thread(s) and will perform proper synchronization.
     */
    fun dismissBottomSheet(requestRefresh: Boolean = false)

    /**
     * Marks that a refresh should be triggered on the [BottomSheetActivity] when it is resumed. This does **not**
     * refresh the content immediately, it will only be refreshed if [dismissAllOverlays] is called.
     *
     * This method is safe to call on any thread(s) and will perform proper synchronization.
     */
    fun requestRefresh()

    /**
     * @return the title to be displayed in the header of the bottom sheet. If the title is empty, the header bar will
     * be hidden.
     */
    var title: String

    /**
     * @return the subtitle to be displayed in the header of the bottom sheet. If the subtitle is empty, it will not be
     * displayed.
     */
    var subtitle: String

    /**
     * @return the text to be displayed in the header of the bottom sheet at the top right corner.
     */
    var topRightText: String

    /**
     * Determines in which states the bottom bar is in.
     */
    sealed class BottomBarState : Parcelable {
        /**
         * the button is visible and displays a check mark
         */
        @Parcelize
        object Ok : BottomBarState()
        /**
         * the button is visible and displays a plus sign
         */
        @Parcelize
        object PhotoCapture : BottomBarState()

        /**
         * the button is visible and displays a cross sign
         */
        @Parcelize
        object Cancel : BottomBarState()

        /**
         * the button is visible and shows a loading state
         */
        @Parcelize
        object Loading : BottomBarState()

        /**
         * the button is visible but disabled
         */
        @Parcelize
        object ButtonDisabled : BottomBarState()

        /**
         * the button is visible but has a custom text
         */
        @Parcelize
        data class Text(val textToDisplay: String) : BottomBarState()

        /**
         * the button is visible but has a custom text and disabled
         */
        @Parcelize
        data class TextDisabled(val textToDisplay: String) : BottomBarState()

        /**
         * the button is hidden
         */
        @Parcelize
        object Gone : BottomBarState()

        /**
         * the button is visible and displays a down arrow
         */
        @Parcelize
        object DownArrow : BottomBarState()

        /**
         * the bottom bar is visible but does not show the FAB button
         */
        @Parcelize
        object NoFabButton : BottomBarState()
    }

    /**
     * State of the current bottom bar. Also may be used to interact with backend containers. Can be used by fragments
     * to react to clicks on the fab button of the bottom sheet.
     */
    var bottomBarState: BottomBarState

    /**
     * Possible ways to change the content mode
     */
    enum class ContentMode {
        /**
         * The default mode, the sheet will be wrap its content, a scroll view will be included to make sure everything
         * can also be displayed if there is not enough vertical space.
         */
        WRAP_CONTENT,

        /**
         * The sheet will take up the entire screen, **without** a scroll view.
         */
        MATCH_PARENT,

        /**
         * The sheet will take up the entire screen, with a scroll view
         */
        FULL_SCREEN
    }

    /**
     * By default the content mode is set to [ContentMode.WRAP_CONTENT].
     *
     * This values can be changed in order to influence the behavior a bottom sheet. This is especially useful when using
     * the [BottomSheetDialogFragment] wrapper.
     */
    var contentMode: ContentMode

    /**
     * Hides the buttons from the left and right side of the dialog. This will also make the peek height as low as
     * possible, to resemble the fact that no buttons are shown anymore.
     */
    fun hideSideButtons()

    /**
     * Makes the back button visible or not.
     */
    fun setBackButtonVisibility(isVisible : Boolean)

    /**
     * Hides the side buttons and instead shows a close button in the top right corner.
     */
    fun showCloseButton()
}
