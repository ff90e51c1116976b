/*
 * Hosts a stack of content fragments inside one rounded bottom sheet, with a header (title,
 * subtitle, top-right text, close, back and side buttons) and a bottom bar with a FAB. Each header
 * and bar setter writes both to the views and to the last entry of a saved list of
 * BottomSheetState, one entry per child back stack level. A child lifecycle callback pushes an
 * entry when the child back stack grows, and pops and reapplies one when it shrinks. Back presses,
 * close, FAB and outside clicks consult a BottomSheetDelegate child; back presses and outside
 * clicks may first show a confirmation dialog. Each then pops the child back stack, this sheet or
 * all overlays through the navigator, while keyboard, focus and landscape sizing run through view
 * tree listeners that onDestroyView removes.
 */
package com.ibm.health.ui.bottomsheet

import android.animation.LayoutTransition
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.addCallback
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.MutableValueFlow
import com.elvitro.reactivestate.android.savedInstanceState
import com.ibm.health.common.navigation.android.FragmentNav
import com.ibm.health.common.navigation.android.SheetPaneNavigation
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.triggerBackPress
import com.ibm.health.ui.HuiFsHeader
import com.ibm.health.ui.R
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.dialog.InfoDialogFragment
import com.ibm.health.ui.fab.FabState
import com.ibm.health.ui.util.differenceBetweenBottomAndTopOf
import com.ibm.health.ui.util.getStatusBarHeightPx
import com.ibm.health.ui.util.getVisibleWindowHeightPx
import com.ibm.health.ui.util.getWithAllChildren
import com.ibm.health.ui.util.hideKeyboard
import com.ibm.health.ui.util.isLandscape
import com.ibm.health.ui.util.onChildViewAdded
import com.ibm.health.ui.util.requestAccessibilityFocus
import com.ibm.health.ui.util.setAccessibilityHeading
import com.ibm.health.ui.util.setAnimations
import com.ibm.health.ui.util.setOrHideIfEmpty
import com.ibm.health.ui.util.setPaddings
import com.ibm.health.ui.util.updateFragmentsFocusability
import kotlinx.coroutines.delay
import kotlinx.parcelize.Parcelize
import kotlin.reflect.KClass

/**
 * Abstract sheet: a subclass supplies initialContentNav, whose built fragment becomes the first
 * content when the sheet starts with no child fragments; fragments shown in the content container
 * are expected to implement BottomSheetDelegate, because the delegate getter casts without a null
 * check.
 */
@Suppress("UNCHECKED_CAST", "MemberVisibilityCanBePrivate", "unused")
@Deprecated("Migrate to HuiBottomSheetFragment")
abstract class BaseBottomSheetFragment : Fragment(), BottomSheet, SheetPaneNavigation {

    companion object {
        const val SCROLL_DOWN = 1
        /**
         * Duration in milliseconds for the content container's remaining layout transition, set in
         * onCreateView.
         */
        const val MEDIUM_ANIMATION_DURATION: Long = 200

        /**
         * Fraction of the visible window height that the gap below the visible frame must exceed
         * before the keyboard counts as open; with a 2000 px window the gap must be over 600 px.
         */
        const val MIN_KEYBOARD_DETECTION_HEIGHT = 0.3f
        const val BOTTOM_SHEET_TAG = "BottomSheet"
        /**
         * Milliseconds the bottom bar reset waits after the fragment is resumed before reapplying
         * the stored bar state.
         */
        private const val UPDATE_FAB_BUTTON_AFTER_RESUME_DELAY = 100L

        /**
         * Snapshot of all header and bottom bar settings for one child back stack level;
         * backStackEntryCount records the child back stack size the snapshot belongs to, which
         * reactToChildFragmentChanges compares against to detect pushes and pops. Being Parcelable
         * lets the list be kept in saved instance state.
         */
        @Parcelize
        data class BottomSheetState(
            val backStackEntryCount: Int = 0,
            val title: String = "",
            val subTitle: String = "",
            val bottomBarState: BottomSheet.BottomBarState = BottomSheet.BottomBarState.Gone,
            val contentMode: BottomSheet.ContentMode = BottomSheet.ContentMode.WRAP_CONTENT,
            val topRightText: String = "",
            val closeButtonIsVisible: Boolean = false,
            val backButtonIsVisible: Boolean = false,
            val sideButtonsIsVisible: Boolean = false,
        ) : Parcelable
    }

    /**
     * State that's preserved through nested fragments
     */
    private val state: MutableValueFlow<MutableList<BottomSheetState>> by savedInstanceState(
        mutableListOf(BottomSheetState()),
    )
    /**
     * The last list entry is the live level; setters write here through updateCurrentState, and
     * last() requires the list to hold at least one entry, which the initial default entry
     * supplies.
     */
    private val currentState get() = state.value.last()
    /**
     * Inflated in onCreateView; because it is lateinit, any access before that throws.
     */
    internal lateinit var bottomSheetLayout: BottomSheetLayout
    /**
     * The confirmation dialog last shown by a back press or cancel, kept so dismiss() can close
     * it; null when none was shown or newInstance returned null.
     */
    private var infoDialog: InfoDialogFragment? = null

    /**
     * Last keyboard visibility seen by checkForKeyboardShowStateChange, so its callback fires only
     * on changes; starts false.
     */
    private var isKeyboardOpen = false
    /**
     * The observer the focus listener was added to, kept so onDestroyView removes the listener
     * from that same observer.
     */
    private var viewTreeObserver: ViewTreeObserver? = null
    /**
     * Held so the exact listener instance can be removed in onDestroyView.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Created once lazily, so adding and removing refer to the same listener object; removing a
     * different instance would leave the original registered.
     */
    private val scrollContentIfNotVisibleHandler: ViewTreeObserver.OnGlobalFocusChangeListener by lazy {
        FocusScrollListener(this)
    }

    /**
     * Read from the current state; setting updates the bottom bar and the FAB and stores the value there.
     */
    override var bottomBarState: BottomSheet.BottomBarState
        get() = currentState.bottomBarState
        set(value) {
            updateBottomBarState(value)
            updateCurrentState(currentState.copy(bottomBarState = value))
        }

    override var contentMode: BottomSheet.ContentMode
        get() = currentState.contentMode
        set(value) {
            // The mode is stored before updateContentMode runs because that method calls
            // applyConfigurationChangeCustomizations, which reads contentMode from the current
            // state for its landscape full-screen check; reversing the order would test the old
            // mode.
            updateCurrentState(currentState.copy(contentMode = value))
            updateContentMode(value)
        }

    /**
     * Navigation target for the first content fragment; built and presented only in onViewCreated
     * when the child fragment manager holds no fragments, so after recreation the restored
     * children are kept instead.
     */
    abstract val initialContentNav: FragmentNav

    private fun registerUiRestorationListener() {
        // The callbacks are registered as not recursive, so only direct children of this sheet,
        // not their nested fragments, trigger state tracking.
        childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: Context) {
                    super.onFragmentAttached(fm, f, context)
                    // Runs for any child attach, including the replace done by
                    // presentOnBottomSheet, so the header is reconciled with the child back stack
                    // each time content changes.
                    reactToChildFragmentChanges()
                    // The listener is looked up from the fragment in the content container, not
                    // from f itself, and is added only when that fragment implements
                    // BottomSheetTitleClickedHandler.
                    when (f) {
                        is BottomSheetTitleClickedHandler -> {
                            addTitleClickListenerIfRequested()
                        }
                    }
                }

                override fun onFragmentDetached(fm: FragmentManager, f: Fragment) {
                    super.onFragmentDetached(fm, f)
                    reactToChildFragmentChanges()
                    // Any detach clears the title click; the next attach of a handler adds it
                    // back.
                    removeTitleClickListener()
                }
            },
            false,
        )
    }

    /**
     * Keeps one state entry per child back stack level by comparing the count stored in the top
     * entry with the manager's current count.
     */
    private fun reactToChildFragmentChanges() {
        val previousBackStackCount =
            currentState.backStackEntryCount
        val currentBackStackCount = childFragmentManager.backStackEntryCount
        when {
            // Push: the new level starts as a copy of the current header, so content that sets
            // nothing keeps the previous look; e.g. stored count 0, manager count 1 → the list
            // grows from one entry to two.
            currentBackStackCount > previousBackStackCount -> {
                state.value.add(currentState.copy())
                showBackButtonIfNeeded()
            }
            // Pop: the top entry is dropped and the one underneath is reapplied to the views; e.g.
            // stored count 1, manager count 0 → the list shrinks back to one entry and its title,
            // bar and buttons return.
            currentBackStackCount < previousBackStackCount -> {
                state.value.removeLast()
                restoreState(currentState)
            }
            else -> {
                restoreState(currentState)
            }
        }
        // Whichever branch ran, the top entry now records the manager's count, which the next call
        // compares against.
        val newState = currentState.copy(backStackEntryCount = childFragmentManager.backStackEntryCount)
        updateCurrentState(newState)
    }

    private fun updateCurrentState(newState: BottomSheetState) {
        // Replaces only the top entry; entries of lower levels stay untouched until the stack is
        // popped back to them.
        state.value[state.value.lastIndex] = newState
    }

    /**
     * Reapplies all stored fields to the views without writing state back. Side buttons are
     * applied before the back button because both toggle the left action view, so the left action
     * ends up matching backButtonIsVisible.
     */
    private fun restoreState(state: BottomSheetState) {
        updateTitle(state.title)
        updateSubTitle(state.subTitle)
        updateBottomBarState(state.bottomBarState)
        updateContentMode(state.contentMode)
        updateTopRightText(state.topRightText)
        updateCloseButtonIsVisible(state.closeButtonIsVisible)
        updateSideButtonsIsVisible(state.sideButtonsIsVisible)
        updateBackButtonIsVisible(state.backButtonIsVisible)
    }

    private fun updateTitle(title: String) {
        bottomSheetLayout.title.text = title
        // Accessibility focus moves to the title each time it is set, including on every restore.
        bottomSheetLayout.title.requestAccessibilityFocus(lifecycleScope)
    }

    private fun updateSubTitle(subTitle: String) {
        bottomSheetLayout.subtitle.setOrHideIfEmpty(subTitle)
    }

    private fun updateBottomBarState(bottomBarState: BottomSheet.BottomBarState) {
        // Gone is the only state that hides the whole bar; NoFabButton keeps the bar visible with
        // the FAB hidden, and the others map one to one onto a FAB state, passing the text along
        // for Text and TextDisabled.
        when (bottomBarState) {
            is BottomSheet.BottomBarState.NoFabButton -> {
                bottomSheetLayout.setBottomBarVisible(isVisible = true)
                bottomSheetLayout.fab.state = FabState.Hidden
            }
            is BottomSheet.BottomBarState.Gone -> {
                bottomSheetLayout.setBottomBarVisible(isVisible = false)
                bottomSheetLayout.fab.state = FabState.Hidden
            }
            is BottomSheet.BottomBarState.Cancel -> {
                bottomSheetLayout.setBottomBarVisible(isVisible = true)
                bottomSheetLayout.fab.state = FabState.Cancel
            }
            is BottomSheet.BottomBarState.Ok -> {
                bottomSheetLayout.setBottomBarVisible(isVisible = true)
                bottomSheetLayout.fab.state = FabState.Next
            }
            is BottomSheet.BottomBarState.Loading -> {
                bottomSheetLayout.setBottomBarVisible(isVisible = true)
                bottomSheetLayout.fab.state = FabState.Loading
            }
            is BottomSheet.BottomBarState.PhotoCapture -> {
                bottomSheetLayout.setBottomBarVisible(isVisible = true)
                bottomSheetLayout.fab.state = FabState.PhotoCapture
            }
            is BottomSheet.BottomBarState.DownArrow -> {
                bottomSheetLayout.setBottomBarVisible(isVisible = true)
                bottomSheetLayout.fab.state = FabState.DownArrow
            }
            is BottomSheet.BottomBarState.Text -> {
                bottomSheetLayout.setBottomBarVisible(isVisible = true)
                bottomSheetLayout.fab.state = FabState.Text(bottomBarState.textToDisplay)
            }
            is BottomSheet.BottomBarState.TextDisabled -> {
                bottomSheetLayout.setBottomBarVisible(isVisible = true)
                bottomSheetLayout.fab.state = FabState.TextDisabled(bottomBarState.textToDisplay)
            }
            is BottomSheet.BottomBarState.ButtonDisabled -> {
                bottomSheetLayout.setBottomBarVisible(isVisible = true)
                bottomSheetLayout.fab.state = FabState.ButtonDisabled
            }
        }
    }

    /**
     * Measured height of the bar; 0 before its first layout pass.
     */
    internal val bottomBarHeight: Int
        get() = bottomSheetLayout.bottomSheetBottomBar.height

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the sheet is started and is removed when it is destroyed; while active, back presses go
        // to backPressWithConfirmation.
        activity?.onBackPressedDispatcher?.addCallback(this, true) {
            backPressWithConfirmation()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Run here on attach and again on detach before super, so focusability is recomputed both
        // when this sheet joins and when it leaves.
        updateFragmentsFocusability()
    }

    override fun onDetach() {
        updateFragmentsFocusability()
        super.onDetach()
    }

    private fun attachScrollContentIfNotVisibleHandler() {
        viewTreeObserver = view?.viewTreeObserver
        viewTreeObserver?.addOnGlobalFocusChangeListener(scrollContentIfNotVisibleHandler)
    }

    private fun updateContentMode(
        contentMode: BottomSheet.ContentMode,
    ) {
        // Top margin applied outside full-screen mode.
        val marginTop = resources.getDimensionPixelSize(
            com.ibm.ibmhealth_ui_common.R.dimen.ega_bottomsheet_margin_top,
        )
        // WRAP_CONTENT lets the sheet size to its content; MATCH_PARENT and FULL_SCREEN both fill
        // the parent and differ only in header, margin and padding below.
        val bottomSheetHeight = when (contentMode) {
            BottomSheet.ContentMode.WRAP_CONTENT -> ViewGroup.LayoutParams.WRAP_CONTENT
            BottomSheet.ContentMode.MATCH_PARENT, BottomSheet.ContentMode.FULL_SCREEN -> ViewGroup.LayoutParams.MATCH_PARENT
        }
        val layout = bottomSheetLayout.bottomSheetRoundedSheet
        layout.layoutParams.height = bottomSheetHeight
        bottomSheetLayout.roundedSheetContent.layoutParams.height = bottomSheetHeight
        // Full screen hides the header entirely, so title and close button are not shown in that
        // mode.
        bottomSheetLayout.bottomSheetHeader.visibility =
            if (contentMode == BottomSheet.ContentMode.FULL_SCREEN) View.GONE else View.VISIBLE
        val lp: (marginTop: Int) -> ViewGroup.MarginLayoutParams = { marginTopValue ->
            // this margin is used to show the round corner of the background
            // prevents the content from being under the status bar
            val layoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams
            if (BottomSheet.ContentMode.FULL_SCREEN == contentMode) {
                // Full screen drops the top margin, pads the sheet by the status bar height
                // instead and clears the content padding.
                layoutParams.topMargin = 0
                layout.updatePadding(top = getStatusBarHeightPx())
                bottomSheetLayout.roundedSheetContent.setPadding(0, 0, 0, 0)
            } else {
                // Other modes pad the top by the corner radius dimension and apply the margin
                // passed in.
                layout.setPaddings(top = com.ibm.ibmhealth_ui_common.R.dimen.ega_bottomsheet_corner_radius)
                layoutParams.topMargin = marginTopValue
            }
            layoutParams
        }

        val params = lp(marginTop)
        // Runs before the params are reassigned; its FAB-dependent sizing may happen at once or
        // after the next FAB layout.
        applyConfigurationChangeCustomizations()
        // Reassigning the params through setLayoutParams requests a layout, which makes the
        // height, margin and padding changes take effect.
        layout.layoutParams = params
    }

    private fun updateTopRightText(topRightText: String?) {
        bottomSheetLayout.topRightText.text = topRightText
    }

    private fun updateCloseButtonIsVisible(closeButtonIsVisible: Boolean) {
        bottomSheetLayout.bottomSheetClose.visibility = if (closeButtonIsVisible) View.VISIBLE else View.GONE
    }

    private fun updateBackButtonIsVisible(isVisible: Boolean) {
        bottomSheetLayout.bottomSheetLeftAction.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun updateSideButtonsIsVisible(isVisible: Boolean) {
        // The left action doubles as the back button, so hiding side buttons also hides back even
        // though the stored backButtonIsVisible stays as it was.
        bottomSheetLayout.bottomSheetLeftAction.visibility = if (isVisible) View.VISIBLE else View.GONE
        bottomSheetLayout.bottomSheetRightAction.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun onClickOutside() {
        dismissAllOverlaysWithConfirmation()
    }

    override fun hideSideButtons() {
        updateSideButtonsIsVisible(isVisible = false)
        updateCurrentState(currentState.copy(sideButtonsIsVisible = false))
    }

    override fun setBackButtonVisibility(isVisible: Boolean) {
        updateBackButtonIsVisible(isVisible)
        updateCurrentState(currentState.copy(backButtonIsVisible = isVisible))
    }

    override fun showCloseButton() {
        updateCloseButtonIsVisible(true)
        updateCurrentState(currentState.copy(closeButtonIsVisible = true))
    }

    /**
     * Checks whether the fragment below this one in the navigator is not a sheet pane.
     */
    private fun isFirstBottomSheet(): Boolean {
        // Checks the fragment just below the top in the navigator's manager; if it is not a sheet
        // pane, or there are fewer than two fragments so getOrNull returns null, this counts as
        // the first sheet. E.g. [home, this] → index 0 is home → true.
        findNavigator().fragmentManager.let {
            return (it.fragments.getOrNull(it.fragments.size - 2) is SheetPaneNavigation).not()
        }
    }

    private fun hasBackstackEntries(): Boolean {
        // The first content fragment is presented without addToBackStack, so this is 0 while only
        // that fragment is shown.
        return childFragmentManager.backStackEntryCount > 0
    }

    override var title: String
        get() = bottomSheetLayout.title.text.toString()
        set(t) {
            updateTitle(t)
            updateCurrentState(currentState.copy(title = t))
        }

    override var subtitle: String
        get() = bottomSheetLayout.subtitle.text.toString()
        set(t) {
            updateSubTitle(t)
            updateCurrentState(currentState.copy(subTitle = t))
        }

    override var topRightText: String
        get() = bottomSheetLayout.topRightText.text.toString()
        set(t) {
            updateTopRightText(t)
            updateCurrentState(currentState.copy(topRightText = t))
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The layout root must be a BottomSheetLayout; the cast throws otherwise.
        bottomSheetLayout = inflater.inflate(
            R.layout.ega_common_base_bottomsheet,
            container,
            false,
        ) as BottomSheetLayout

        // Do not show overlapping animation since we want only one orig fragment be visible at time
        bottomSheetLayout.roundedSheetContent.layoutTransition.apply {
            disableTransitionType(LayoutTransition.APPEARING)
            disableTransitionType(LayoutTransition.DISAPPEARING)
            disableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
            disableTransitionType(LayoutTransition.CHANGING)
            // Only CHANGE_APPEARING is left enabled, and it runs for this duration.
            setDuration(MEDIUM_ANIMATION_DURATION)
        }

        // The bar starts hidden until a bar state is applied.
        bottomSheetLayout.setBottomBarVisible(false)
        setFabClickListener()
        setCloseClickListener()
        setBackButtonClickListener()

        // For each content view added to the container, the first HuiFsHeader within it or its
        // descendants requests accessibility focus on its title.
        bottomSheetLayout.roundedSheetContent.onChildViewAdded { _, child ->
            ensureContentAccessibility(child)
        }

        // When restoring from saved state, make the views visible again
        if (savedInstanceState != null) {
            bottomSheetLayout.setContentAlpha(1f)
            bottomSheetLayout.setBottomBarAlpha(1f)
            bottomSheetLayout.setSheetAlpha(1f)
        }
        bottomSheetLayout.title.setAccessibilityHeading()

        // Consume all touch events preventing touch events to bleed through to the screen below it
        bottomSheetLayout.bottomSheetRoundedSheet.setOnTouchListener { _, _ -> true }
        return bottomSheetLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before the initial content is presented, so that fragment's attach already
        // runs reactToChildFragmentChanges.
        registerUiRestorationListener()
        // Reapplies the saved top entry, which after recreation restores header and bar without
        // waiting for a child attach.
        restoreState(currentState)
        activity?.currentFocus?.clearFocus()
        showBackButtonIfNeeded()
        // After recreation the child manager restores its own fragments, so presenting here again
        // would add a second copy.
        if (childFragmentManager.fragments.isEmpty()) {
            presentOnBottomSheet(initialContentNav.build())
        }
        addTitleClickListenerIfRequested()
        attachScrollContentIfNotVisibleHandler()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs on every global layout of the sheet; checkForKeyboardShowStateChange invokes the
        // callback only when visibility flips, and only an opening is reported, to the nearest
        // KeyboardListener found in the hierarchy.
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            checkForKeyboardShowStateChange { isShown ->
                if (isShown) {
                    findInHierarchyOrNull<KeyboardListener>()?.consumeKeyboardOpened()
                }
            }
        }
        keyboardLayoutListener = listener
        bottomSheetLayout.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onResume() {
        super.onResume()
        // Re-requests accessibility focus on the first header in the whole view, since the
        // child-added callback does not fire on resume.
        view?.let { ensureContentAccessibility(it) }
        // Each resume relaunches the delayed bar reset and rechecks landscape full-screen sizing,
        // which covers rotation.
        applyConfigurationChangeCustomizations()
    }

    override fun onDestroyView() {
        viewTreeObserver?.let {
            // Removing from a dead observer throws, hence the isAlive guard; the decorView's
            // observer is cleared as well.
            if (it.isAlive) it.removeOnGlobalFocusChangeListener(scrollContentIfNotVisibleHandler)
        }
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalFocusChangeListener(scrollContentIfNotVisibleHandler)
        viewTreeObserver = null
        // The view has already left the window here, so the listener is removed from the
        // window's observer, which it joined on attach.
        keyboardLayoutListener?.let { listener ->
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        }
        keyboardLayoutListener = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Only the most recently added child is told that the sheet is being destroyed, and only
        // if it implements BottomSheetDelegate.
        val fragments = childFragmentManager.fragments
        if (fragments.isNotEmpty()) {
            val fragment = fragments.last()
            (fragment as? BottomSheetDelegate)?.onBottomSheetDestroyed()
        }
        super.onDestroy()
    }

    /**
     * Resolved from the content container on each access; the hard cast throws if the container is
     * empty or its fragment does not implement BottomSheetDelegate.
     */
    private val delegate: BottomSheetDelegate
        get() = childFragmentManager.findFragmentById(R.id.ega_roundedsheet_content) as BottomSheetDelegate

    /**
     * Safe cast: null when the content fragment does not implement the handler, in which case no
     * title click is bound.
     */
    private val titleClickedDelegate: BottomSheetTitleClickedHandler?
        get() = childFragmentManager.findFragmentById(R.id.ega_roundedsheet_content) as? BottomSheetTitleClickedHandler

    internal val focusChangedScrollHandler: FocusChangedScrollHandler?
        get() = childFragmentManager.findFragmentById(R.id.ega_roundedsheet_content) as? FocusChangedScrollHandler

    private fun setCloseClickListener() {
        bottomSheetLayout.bottomSheetClose.setOnClickListener {
            // Close dismisses all overlays only when the delegate does not handle the close click
            // itself; the FAB check then also runs, which blocks dismissal while loading and asks
            // the delegate's onBottomSheetFabClicked.
            if (!delegate.onBottomSheetCloseClicked(this) && canDismissBottomSheetAfterFabClicked()) {
                dismissAllOverlays()
            }
        }
    }

    private fun setFabClickListener() {
        bottomSheetLayout.fab.setOnClickListener {
            // A FAB click closes only this sheet through a navigator pop, unless the bar is
            // loading or the delegate consumes the click.
            if (canDismissBottomSheetAfterFabClicked()) {
                dismissBottomSheet()
            }
        }
    }

    /**
     * Binds the click to the handler found at call time; after a content change another call is
     * needed, which the attach callback makes.
     */
    private fun addTitleClickListenerIfRequested() =
        titleClickedDelegate?.let { titleClickedHandler ->
            bottomSheetLayout.title.setOnClickListener {
                titleClickedHandler.onBottomSheetTitleClicked(this)
            }
        }

    private fun setBackButtonClickListener() {
        bottomSheetLayout.bottomSheetLeftAction.apply {
            setImageResource(R.drawable.ega_common_back_arrow)
            contentDescription = getString(com.ibm.ibmhealth_ui_common.R.string.hui_back_button_a11y)
            // Clearing the tint leaves the back arrow drawn in the drawable's own colors.
            imageTintList = null

            setOnClickListener { triggerBackPress() }
        }
    }

    private fun removeTitleClickListener() {
        bottomSheetLayout.title.setOnClickListener(null)
    }

    internal fun differenceBetweenBottomAndBottomBarTop(view: View): Int =
        view.differenceBetweenBottomAndTopOf(bottomSheetLayout.bottomSheetBottomBar)

    private fun canDismissBottomSheetAfterFabClicked(): Boolean {
        // While Loading, && short-circuits and the delegate's onBottomSheetFabClicked is never
        // called; otherwise a true return from it means the delegate handled the click and the
        // sheet stays.
        return bottomBarState !is BottomSheet.BottomBarState.Loading &&
            !delegate.onBottomSheetFabClicked(this)
    }

    private fun ensureContentAccessibility(contentContainer: View? = view) {
        // Searches the container and all its descendants and requests focus only on the first
        // HuiFsHeader found; nothing happens when the view is null or contains none.
        contentContainer?.getWithAllChildren()
            ?.filterIsInstance<HuiFsHeader>()
            ?.firstOrNull()
            ?.requestAccessibilityFocusForTitle()
    }

    /**
     * If the user presses the back button, we first check if we have to show a confirmation dialog or
     * if the back button press is handled by the fragment itself (normal case). If not, the underlying
     * **childFragmentManager** is used for dealing with the fragment stack.
     */
    private fun backPressWithConfirmation() {
        if (delegate.shouldShowConfirmationAlertBeforeBackPress()) {
            val infoDialog = delegate.dialog.apply {
                // The button that continues the back press is the negative action for
                // EgaDialog.Confirmation and the positive action for any other dialog type.
                if (this is EgaDialog.Confirmation) {
                    // Passes true to onDismissedAfterConfirmation to mark a back press, then finds
                    // the sheet from the dialog's place in the fragment hierarchy at click time
                    // and runs the back press there.
                    negativeAction = { dialog ->
                        dialog.findActiveDelegate()?.onDismissedAfterConfirmation(true)
                        dialog.findActiveFragment()?.performBackPressAction()
                    }
                } else {
                    positiveAction = { dialog ->
                        dialog.findActiveDelegate()?.onDismissedAfterConfirmation(true)
                        dialog.findActiveFragment()?.performBackPressAction()
                    }
                }
            }
            // Shown in the child manager under the dialog's own tag and kept in infoDialog so
            // dismiss() can close it; if newInstance returns null, nothing is shown and no back
            // press happens.
            this.infoDialog = InfoDialogFragment.newInstance(infoDialog)?.also {
                it.show(childFragmentManager, infoDialog.tag)
            }
        } else {
            performBackPressAction()
        }
    }

    private fun performBackPressAction() {
        // A delegate that handles back itself receives the press and nothing is popped.
        if (delegate.shouldFragmentHandleBackPress()) {
            delegate.onBottomSheetBackPressed()
        } else {
            // Otherwise the most recently added child, if it is a delegate, is notified before the
            // stack changes.
            val delegate = childFragmentManager.fragments.last()
            (delegate as? BottomSheetDelegate)?.onBottomSheetBackPressed()
            // Pops one child level; with no entries left, or once state is saved (popping then
            // would throw), the whole sheet is dismissed instead.
            if (hasBackstackEntries() && !childFragmentManager.isStateSaved) {
                childFragmentManager.popBackStack()
            } else {
                dismissBottomSheet()
            }
        }
    }

    /**
     * Compares the visible window height with the bottom of the visible display frame; e.g. window
     * 2000 px, frame bottom 1200 → gap 800 > 600 (30 %) → open. The callback runs only when the
     * result differs from isKeyboardOpen.
     */
    private fun checkForKeyboardShowStateChange(onChange: (Boolean) -> Unit) {
        val rect = Rect()
        bottomSheetLayout.getWindowVisibleDisplayFrame(rect)
        val heightDiff = getVisibleWindowHeightPx() - rect.bottom
        val minimumKeyboardHeight = getVisibleWindowHeightPx() * MIN_KEYBOARD_DETECTION_HEIGHT
        val showState = heightDiff > minimumKeyboardHeight
        if (showState != isKeyboardOpen) {
            isKeyboardOpen = showState
            onChange(isKeyboardOpen)
        }
    }

    override fun dismissAllOverlaysWithConfirmation() {
        // Unlike the back path, the delegate here is the most recently added child via a safe
        // cast; when it is not a delegate or needs no confirmation, all overlays are dismissed at
        // once.
        val delegate = childFragmentManager.fragments.last() as? BottomSheetDelegate
        if (delegate?.shouldShowConfirmationAlertBeforeCancelling() == true) {
            val infoDialog = delegate.dialog.apply {
                // Same button choice as for back presses, but the action passes false to
                // onDismissedAfterConfirmation and dismisses all overlays.
                if (this is EgaDialog.Confirmation) {
                    negativeAction = { dialog ->
                        dialog.findActiveDelegate()?.onDismissedAfterConfirmation(false)
                        dialog.findActiveFragment()?.dismissAllOverlays()
                    }
                } else {
                    positiveAction = { dialog ->
                        dialog.findActiveDelegate()?.onDismissedAfterConfirmation(false)
                        dialog.findActiveFragment()?.dismissAllOverlays()
                    }
                }
            }

            this.infoDialog = InfoDialogFragment.newInstance(infoDialog)?.also {
                it.show(childFragmentManager, infoDialog.tag)
            }
        } else {
            dismissAllOverlays()
        }
    }

    override fun dismissAllOverlays(shouldCallRequestRefreshFragmentContents: Boolean) {
        dismiss(shouldCallRequestRefreshFragmentContents, shouldDismissAllOverlays = true)
    }

    override fun dismissBottomSheet(shouldCallRequestRefreshFragmentContents: Boolean) {
        dismiss(shouldCallRequestRefreshFragmentContents, shouldDismissAllOverlays = false)
    }

    /**
     * Shared by both dismiss variants: the delegate is told first, an open confirmation dialog is
     * closed, then the navigator pops either all overlays or just this sheet; hideKeyboard gets
     * this view's window token, and the refresh runs last.
     */
    private fun dismiss(shouldCallRequestRefreshFragmentContents: Boolean, shouldDismissAllOverlays: Boolean) {
        delegate.onBottomSheetDismissActionTriggered()
        infoDialog?.dismiss()
        if (shouldDismissAllOverlays) {
            findNavigator().popOverlays()
        } else {
            findNavigator().pop()
        }
        view?.let { activity?.hideKeyboard(it.windowToken) }
        if (shouldCallRequestRefreshFragmentContents) requestRefresh()
    }

    /**
     * Calls onRequestRefresh on the last [RefreshListener] in the parent fragment manager.
     * If there is none, the nearest [RefreshListener] in the fragment hierarchy is used.
     */
    override fun requestRefresh() {
        var refreshListener = parentFragmentManager.fragments.lastOrNull { it is RefreshListener } as? RefreshListener
        if (refreshListener == null) refreshListener = findInHierarchyOrNull<RefreshListener>()
        refreshListener?.onRequestRefresh()
    }

    override fun executeOnBottomSheetFragmentManager(executor: (FragmentManager) -> Unit) = executor(childFragmentManager)

    override fun presentOnBottomSheet(fragment: Fragment, resetScrollView: Boolean) {
        // Each fragment is tagged with its class name.
        val tag = fragment.javaClass.name
        childFragmentManager.beginTransaction().apply {
            sheetPaneAnimation()
            replace(R.id.ega_roundedsheet_content, fragment, tag)
            // The first fragment is added without a back stack entry, so back with only it shown
            // dismisses the sheet; each later fragment records an entry named after the class of
            // the last fragment currently in the child manager.
            if (childFragmentManager.fragments.isNotEmpty()) {
                addToBackStack(childFragmentManager.fragments.lastOrNull()?.javaClass?.name)
            }
            // commit is asynchronous, so the new fragment attaches, and
            // reactToChildFragmentChanges runs, after this returns.
            commit()
        }
    }

    override fun popToOrPresentOnBottomSheet(popToClass: KClass<*>, fragmentProvider: () -> Fragment) {
        executeOnBottomSheetFragmentManager(PopToOrPresentAction(popToClass, this, fragmentProvider))
    }

    override fun animateNavigation(ft: FragmentTransaction, toFragment: Fragment) {
        ft?.setAnimations()
    }

    /**
     * The same show and hide animators serve entering and popping, so going back looks like going
     * forward; TRANSIT_NONE adds no standard transition on top.
     */
    fun FragmentTransaction.sheetPaneAnimation(): FragmentTransaction =
        setCustomAnimations(R.animator.ega_show, R.animator.ega_hide, R.animator.ega_show, R.animator.ega_hide)
            .setTransition(FragmentTransaction.TRANSIT_NONE)

    /**
     * Both lookups start from the dialog, so the sheet found is the one the dialog sits under when
     * its button is pressed.
     */
    private fun DialogFragment.findActiveDelegate(): BottomSheetDelegate? {
        return findInHierarchyOrNull<BaseBottomSheetFragment>()?.delegate
    }

    private fun DialogFragment.findActiveFragment(): BaseBottomSheetFragment? {
        return findInHierarchyOrNull<BaseBottomSheetFragment>()
    }

    /**
     * Shows the back button unless this is the first bottom sheet and it has no back stack entries
     */
    private fun showBackButtonIfNeeded() {
        // E.g. first sheet over a non-sheet screen with only its initial content → hidden; after
        // presenting a second content fragment, or when stacked on another sheet → shown.
        if (isFirstBottomSheet() && hasBackstackEntries().not()) {
            setBackButtonVisibility(false)
        } else {
            setBackButtonVisibility(true)
        }
    }

    /**
     * Applies modifications to the bottom sheet layout when the screen rotation occurs.
     * The bottom bar state is reapplied [UPDATE_FAB_BUTTON_AFTER_RESUME_DELAY] after the fragment
     * is resumed.
     */
    private fun applyConfigurationChangeCustomizations() {
        // launchWhenResumed suspends until the fragment is resumed; after the delay the bar is set
        // to Gone and then back to the stored state, which reassigns the FAB state, e.g. Ok goes
        // Hidden then Next. Each call launches its own coroutine.
        lifecycleScope.launchWhenResumed {
            // Reset the bottom bar and then reapply the current state after a short delay
            delay(UPDATE_FAB_BUTTON_AFTER_RESUME_DELAY)
            updateBottomBarState(BottomSheet.BottomBarState.Gone)
            updateBottomBarState(currentState.bottomBarState)
        }

        // contentMode is read from the current state, which the contentMode setter updates before
        // this runs.
        if (isLandscape() && contentMode == BottomSheet.ContentMode.FULL_SCREEN) {
            // In landscape full screen mode the content height is set explicitly
            bottomSheetLayout.fab.apply {
                // Measures at once only when the FAB has a finished layout; before that its height
                // may still be 0 or out of date.
                if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                    // The fab is laid out and is NOT awaiting a layout, so we can modify the height
                    forceNonScrollingContentHeight()
                    bottomSheetLayout.bottomSheetRoundedSheet.setPadding(0, 0, 0, 0)
                } else {
                    // The fab height is only known after its layout pass, so wait for it
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            // The listener removes itself first, so the height is forced once and
                            // not on every later FAB layout.
                            view.removeOnLayoutChangeListener(this)
                            forceNonScrollingContentHeight()
                            bottomSheetLayout.bottomSheetRoundedSheet.setPadding(0, 0, 0, 0)
                        }
                    })
                }
            }
        }
    }

    private fun forceNonScrollingContentHeight() {
        // Sets the content height to the visible window height minus the fab height and its margins

        val contentLayout = bottomSheetLayout.roundedSheetContent
        val contentParams = contentLayout.layoutParams
        val visibleWindowHeightPx = getVisibleWindowHeightPx()
        val fabView = bottomSheetLayout.fab
        val fabViewParams = fabView.layoutParams as? ViewGroup.MarginLayoutParams
        val fabHeight = fabView.height + (fabViewParams?.topMargin ?: 0) + (fabViewParams?.bottomMargin ?: 0)
        // E.g. visible window 1080 px, FAB 168 px with 24 px top and bottom margins → 216 px, so
        // content height is 864 px; missing margin params count as 0.
        contentParams.height = visibleWindowHeightPx - fabHeight
        contentLayout.layoutParams = contentParams
    }
}
