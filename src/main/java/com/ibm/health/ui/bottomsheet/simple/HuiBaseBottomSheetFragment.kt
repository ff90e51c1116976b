package com.ibm.health.ui.bottomsheet.simple

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ibm.health.common.annotations.Continue
import com.ibm.health.common.navigation.android.findInHierarchyOrNull
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.SheetPaneNavigation
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.R
import com.ibm.health.ui.bottomsheet.executeRefresh
import com.ibm.health.ui.databinding.EgaHuiBottomSheetBinding
import com.ibm.health.ui.databinding.EgaHuiBottomSheetButtonsBinding
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.dialog.showDialog
import com.ibm.health.ui.fab.EgaFloatingActionButton
import com.ibm.health.ui.fab.FabState
import com.ibm.health.ui.util.getStatusBarHeightPx
import com.ibm.health.ui.util.getVisibleWindowHeightPx
import com.ibm.health.ui.util.hideKeyboard
import com.ibm.health.ui.util.isLandscape
import com.ibm.health.ui.util.isPortrait
import com.ibm.health.ui.util.setAccessibilityHeading
import com.ibm.health.ui.util.setMargins
import com.ibm.health.ui.util.setOrHideIfEmpty
import com.ibm.health.ui.util.setSafeOnClickListener
import com.ibm.health.ui.util.isOverlapping
import com.ibm.health.ui.util.updateFragmentsFocusability
import com.ibm.health.ui.util.updateMargins
import kotlin.annotation.AnnotationRetention
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope

/**
 * Base class for [SheetPaneNavigation] Bottom Sheets.
 *
 * To use this bottom sheet, subclass this and add your inner fragment as a child. The inner fragment must implement
 * [HuiBottomSheetDelegate]. The sheet can be dismissed using navigation. Alternatively, the sheet's close button can be
 * shown, to allow the user to quit at any time.
 *
 * To configure, use the methods [configureActionButtonText], [configureActionButtonIcon], [showCloseIcon].
 */
open class HuiBaseBottomSheetFragment :
    CommonBaseFragment(),
    HuiBottomSheet,
    SheetPaneNavigation {

    companion object {
        //  DEFAULT shows the back button unless this is the first sheet
        const val DEFAULT = 0

        // NO_BACK hides the back button
        const val NO_BACK = 1

        // FULL_SCREEN is used for when we want to use the screen in its entirety
        const val FULL_SCREEN = 2

        // CUSTOM_HEADER hides the default header
        const val CUSTOM_HEADER = 3

        /**
         * Key for an int - the back button's custom content description
         */
        const val BACK_CONTENT_DESCRIPTION = "BACK_CONTENT_DESCRIPTION"

        private const val MIN_KEYBOARD_DETECTION_HEIGHT = 0.2f

        @Retention(AnnotationRetention.SOURCE)
        // state values
        @IntDef(value = [DEFAULT, NO_BACK, FULL_SCREEN, CUSTOM_HEADER])
        annotation class HuiBottomSheetState
    }

    private val buttonsBinding: EgaHuiBottomSheetButtonsBinding
        get() = binding.egaHuiBottomSheetButtons

    /**
     * Every view accessor below reads this, so none may be used before onCreateView.
     */
    private lateinit var binding: EgaHuiBottomSheetBinding

    private var contentScrollView: View? = null
    private var previousHeight = 0
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    protected open val scopeForAccessibility: CoroutineScope
        get() = lifecycleScope

    /**
     * The delegate is passed as a provider, so the mediator sees the current child rather than one
     * fixed at construction.
     */
    private val bottomSheetBehaviorMediator =
        HuiBottomSheetBehaviorMediator(
            getDelegate = { delegate },
            onClose = ::onClose,
            showConfirmationDialogOnClose = ::showConfirmationDialogOnClose,
        )

    @HuiBottomSheetState
    private var contentState: Int = 0

    protected open fun onDismissed() {
    }

    val closeView: ImageView get() = binding.egaHuiBottomSheetClose
    /**
     * Looked up by id instead of through the binding because moveBackButtonToBottom reparents this
     * view within the root hierarchy.
     */
    val backView: ImageView get() = binding.root.findViewById(R.id.ega_hui_bottom_sheet_back)
    val fabButton: EgaFloatingActionButton get() = buttonsBinding.egaHuiBottomSheetActionButton
    val contentView: ViewGroup get() = binding.egaHuiBottomSheetContent
    val bottomSheetView: ViewGroup get() = binding.egaHuiBottomSheet

    private val rightButton: ImageView get() = buttonsBinding.egaHuiBottomSheetRightButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle. While the fragment is at least
        // started, every back press goes through the confirmation logic instead of default
        // navigation.
        activity?.onBackPressedDispatcher?.addCallback(this, true) {
            showConfirmationDialogOnBackPress()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EgaHuiBottomSheetBinding.inflate(inflater, container, false)
        // The subclass's own view is placed inside the sheet's content container, and the sheet
        // layout is what gets returned. If super returns null, the container stays empty.
        binding.egaHuiBottomSheetContent.let { parent ->
            (
                super.onCreateView(inflater, parent, savedInstanceState)
                    ?.also(parent::addView)
                )
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAccessibility()
        hideKeyboard()
        // Runs on every view creation, so a state set before this point is overwritten. Subclasses
        // must call setState after super.onViewCreated.
        setState(DEFAULT)

        with(binding) {
            closeView.setOnClickListener { showConfirmationDialogOnClose() }
            backView.setOnClickListener { showConfirmationDialogOnBackPress() }

            fabButton.setSafeOnClickListener {
                // A true result from the delegate closes all overlays, not just this sheet.
                if (delegate.onActionButtonClicked()) clearBackstack()
            }
        }

        handleKeyboard()

        // BottomSheetBehavior.from throws if the sheet view is not a CoordinatorLayout child with
        // a BottomSheetBehavior.
        val bottomSheetBehavior = BottomSheetBehavior.from(binding.egaHuiBottomSheet)
        bottomSheetBehaviorMediator.attachTo(bottomSheetBehavior)
    }

    override fun onResume() {
        super.onResume()
        // The check is repeated on each resume because the orientation may have changed. It does
        // nothing outside landscape FULL_SCREEN.
        applyLandscapeCustomizations()
    }

    override fun onDestroyView() {
        keyboardLayoutListener?.let { listener ->
            // The view has already left the window here; the listener sits on the window's observer.
            activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
        }
        keyboardLayoutListener = null
        super.onDestroyView()
    }

    override fun configureTopView(title: String?, subtitle: String?, titleMaxLines: Int) {
        configureTitle(title)
        binding.egaHuiBottomSheetSubtitle.setOrHideIfEmpty(subtitle)
        binding.egaHuiBottomSheetTitle.maxLines = titleMaxLines
    }

    override fun configureTitle(title: String?) {
        binding.egaHuiBottomSheetTitle.setOrHideIfEmpty(title)
    }

    override fun setTitleVisibility(visible: Boolean) {
        binding.egaHuiBottomSheetTitle.isVisible = visible
    }

    override fun configureActionButtonText(@StringRes textResId: Int) {
        setBottomViewVisibility(true)
        fabButton.setText(textResId)
    }

    override fun configureActionButtonIcon(@DrawableRes iconResId: Int) {
        setBottomViewVisibility(true)
        fabButton.setIcon(iconResId)
    }

    override fun configureActionButtonLoading() {
        setBottomViewVisibility(true)
        fabButton.state = FabState.Loading
    }

    override fun setRightButtonIcon(@DrawableRes drawableRes: Int) {
        setBottomViewVisibility(true)
        rightButton.setImageResource(drawableRes)
    }

    override fun setRightButtonAction(action: () -> Unit) {
        rightButton.setOnClickListener { action() }
    }

    override fun setTitleAction(action: () -> Unit) {
        binding.egaHuiBottomSheetTitle.setOnClickListener { action() }
    }

    override fun setRightButtonVisible(visible: Boolean) {
        // Hiding the right button never hides the bottom view; the bottom view may still hold the
        // action button.
        if (visible) setBottomViewVisibility(visible)

        rightButton.isVisible = visible
    }

    override fun configureBottomViewColor(@ColorRes colorResId: Int) {
        buttonsBinding.egaHuiBottomSheetBottomView.setBackgroundColor(ContextCompat.getColor(requireContext(), colorResId))
    }

    /**
     * Sets the content view. If [contentBottomView] is null and the scrollview is a viewgroup, then it sets
     * [ViewGroup.getClipToPadding] to false and pads the scrollview instead.
     *
     * @param scrollView The scrollview
     * @param contentBottomView The view that gets a bottom padding of the bottom view's height.
     * @param hasInputField set to true if [scrollView] has input.
     */
    override fun setContentView(scrollView: View, contentBottomView: View?, hasInputField: Boolean) {
        if (isPortrait()) {
            makeContentFullScreen()
            // The padding target is picked in this order: contentBottomView, then the scroll view
            // as a ViewGroup with clipToPadding off so content can scroll under the buttons, then
            // the scroll view as a plain view.
            val contentPaddingView = contentBottomView ?: (scrollView as? ViewGroup)?.also { viewGroup ->
                viewGroup.clipToPadding = false
            } ?: scrollView

            with(contentPaddingView) {
                // The bottom view's height is read when the posted action runs, not at call time.
                // Before the bottom view is laid out its height is 0.
                buttonsBinding.egaHuiBottomSheetBottomView.postDelayed(
                    { setPadding(paddingLeft, paddingTop, paddingRight, buttonsBinding.egaHuiBottomSheetBottomView.height) },
                    1,
                )
            }

            if (hasInputField) {
                contentScrollView = scrollView
            }
        }
    }

    fun setState(@HuiBottomSheetState state: Int) {
        contentState = state
        // CUSTOM_HEADER leaves swipe enabling as it was. contentState is stored first so landscape
        // handling sees the new state.
        when (state) {
            DEFAULT -> {
                showBackButtonIfNotFirstSheet()
                bottomSheetBehaviorMediator.setSwipeEnabled(true)
            }
            FULL_SCREEN -> {
                closeView.isVisible = false
                fabButton.state = FabState.Cancel

                bottomSheetBehaviorMediator.setSwipeEnabled(false)

                with(binding) {
                    egaHuiBottomSheetHeader.isGone = true

                    egaHuiBottomSheetContainer.updatePadding(top = 0)
                    egaHuiBottomSheet.updateMargins(top = 0)
                    // Margins are zeroed above, and the status bar height is applied as padding
                    // instead, so content starts below the status bar.
                    egaHuiBottomSheet.setPadding(0, getStatusBarHeightPx(), 0, 0)
                    egaHuiBottomSheetContent.updateMargins(top = 0)
                    egaHuiBottomSheetNestedScroll?.updateMargins(top = 0)
                }

                applyLandscapeCustomizations()
            }
            NO_BACK -> {
                setBackButtonVisibility(false)
                bottomSheetBehaviorMediator.setSwipeEnabled(true)
            }
            CUSTOM_HEADER -> {
                binding.egaHuiBottomSheetHeader.isGone = true
                closeView.isVisible = true
            }
        }
    }

    /** Shows this sheet above the screen of [fragmentManager], added as the navigator adds sheets. */
    fun show(fragmentManager: FragmentManager, tag: String?) {
        fragmentManager.commit {
            animateNavigation(this, this@HuiBaseBottomSheetFragment)
            add(android.R.id.content, this@HuiBaseBottomSheetFragment, tag)
            addToBackStack(tag)
        }
    }

    fun showCloseIcon(visible: Boolean) {
        closeView.isVisible = visible
    }

    fun setOnActionButtonClicked(fn: () -> Unit) {
        fabButton.setOnClickListener { fn() }
    }

    /**
     * Triggers a refresh if [refresh] is true, then calls [clearBackstack].
     */
    fun dismiss(refresh: Boolean) {
        // The refresh is triggered before the sheet stack is cleared.
        if (refresh) executeRefresh()
        clearBackstack()
    }

    open fun popBackstack() {
        hideKeyboard()
        // onDismissed runs before navigation on both pop and clear.
        onDismissed()
        findNavigator().pop()
    }

    fun clearBackstack() {
        hideKeyboard()
        // popOverlays removes every overlay, unlike pop in popBackstack.
        onDismissed()
        findNavigator().popOverlays()
    }

    protected open fun onClose() {
        // false marks a close; onBack passes true. Navigation happens only when the delegate
        // returns Continue.
        if (delegate.onDismiss(false) == Continue) clearBackstack()
    }

    protected open fun onBack() {
        if (delegate.onDismiss(true) == Continue) {
            // isVisible is false for INVISIBLE too, so a hidden back button makes back close every
            // overlay instead of popping one sheet.
            if (backView.isVisible) {
                popBackstack()
            } else {
                clearBackstack()
            }
        }
    }

    /**
     * Applies the back button's content description from the arguments and marks the title as a heading.
     */
    private fun setupAccessibility() {
        arguments?.let {
            val backText = it.getInt(BACK_CONTENT_DESCRIPTION)
            // getInt returns 0 for a missing key. 0 is never a valid resource id, so it means no
            // custom description.
            if (backText != 0) {
                backView.contentDescription = getString(backText)
            }
        }
        binding.egaHuiBottomSheetTitle.setAccessibilityHeading()
    }

    /**
     * Updates constraint layout to make the content take up the full screen.
     */
    private fun makeContentFullScreen() {
        val constraintSet = ConstraintSet()

        with(constraintSet) {
            clone(binding.egaHuiBottomSheet)
            // The content's old bottom constraint is dropped before it is tied to the sheet's
            // bottom, so only one bottom anchor remains.
            clear(R.id.ega_hui_bottom_sheet_content, ConstraintSet.BOTTOM)
            connect(R.id.ega_hui_bottom_sheet_content, ConstraintSet.BOTTOM, R.id.ega_hui_bottom_sheet, ConstraintSet.BOTTOM, 0)
            applyTo(binding.egaHuiBottomSheet)
        }
    }

    /**
     * Shows a confirmation dialog on close only if [shouldShowConfirmationAlertBeforeCancelling] is true. Otherwise, it executes [onClose] directly.
     */
    private fun showConfirmationDialogOnClose() {
        if (delegate.shouldShowConfirmationAlertBeforeCancelling()) {
            showConfirmationDialog { dialog ->
                dialog.findInHierarchyOrNull<HuiBaseBottomSheetFragment>()?.onClose()
            }
        } else {
            onClose()
        }
    }

    /**
     * Should be called by any client when the modal overlay around the sheet is clicked.
     */
    override fun onClickOutside() = showConfirmationDialogOnClose()

    private fun showConfirmationDialogOnBackPress() {
        if (delegate.shouldShowConfirmationAlertBeforeBackPress()) {
            showConfirmationDialog { dialog ->
                dialog.findInHierarchyOrNull<HuiBaseBottomSheetFragment>()?.onBack()
            }
        } else {
            onBack()
        }
    }

    /**
     * Shows a close confirmation dialog and runs [onConfirmed] when it is confirmed.
     */
    private fun showConfirmationDialog(onConfirmed: (DialogFragment) -> Unit) {
        showDialog(
            EgaDialog.CloseConfirmation(positiveAction = onConfirmed),
            childFragmentManager,
        )
    }

    private fun hideKeyboard() {
        val egaRoot = view ?: return
        // Focus is cleared before the keyboard is hidden, so a focused input does not reopen it.
        activity?.currentFocus?.clearFocus()
        egaRoot.windowToken?.let { context?.hideKeyboard(it) }
    }

    private fun handleKeyboard() {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // Nothing is tracked until setContentView registered a scroll view with an input
            // field, and that only happens in portrait. Until then previousHeight stays untouched.
            val scrollView = contentScrollView ?: return@OnGlobalLayoutListener
            checkForKeyboardShowStateChange { isKeyboardShowing ->
                onKeyboardStateChanged(isKeyboardShowing)
                // Keyboard changed
                scrollView.post {
                    // This runs after the layout that changed the height, so the focus and overlap
                    // checks see the new positions.
                    val currentFocusedView = activity?.currentFocus ?: return@post

                    if (buttonsBinding.egaHuiBottomSheetBottomView.isVisible &&
                        currentFocusedView.isOverlapping(buttonsBinding.egaHuiBottomSheetBottomView)
                    ) {
                        // if the focused view overlaps with the button, scroll by the height of the button
                        // (down when the keyboard shows, up when it hides)
                        buttonsBinding.egaHuiBottomSheetBottomView.postDelayed(
                            {
                                scrollView.scrollBy(
                                    0,
                                    buttonsBinding.egaHuiBottomSheetBottomView.height.let {
                                        // Scrolls down by the bottom view's height when the
                                        // keyboard appears and back up by the same amount when it
                                        // hides.
                                        if (isKeyboardShowing) it else -it
                                    },
                                )
                            },
                            1,
                        )
                    }
                }
            }
        }
        keyboardLayoutListener = listener
        view?.viewTreeObserver?.addOnGlobalLayoutListener(listener)
    }

    open fun onKeyboardStateChanged(visible: Boolean) {
        // Only hiding the keyboard triggers a relayout of the registered scroll view.
        if (visible) return
        contentScrollView?.requestLayout()
    }

    /**
     * Determines if the root height has changed by more than 20% of the previous height.
     * Typically, this means that the keyboard has been shown or hidden.
     * @param action called with true if the height decreased, i.e. the keyboard is shown.
     */
    private fun checkForKeyboardShowStateChange(action: (isShowing: Boolean) -> Unit) {
        with(binding.root) {
            val diff = abs(previousHeight - height)

            // The threshold is relative to the last recorded height, not to the previous layout
            // pass. With previousHeight 2000 and a new height of 1500, the diff of 500 exceeds
            // 400, so the action runs with true. While previousHeight is still 0, any non-zero
            // height triggers the action with false and records the first height.
            if (diff > previousHeight * MIN_KEYBOARD_DETECTION_HEIGHT) {
                action(previousHeight > height)
                // The height is recorded only when the change passes the threshold. Smaller
                // changes therefore add up against the last recorded height instead of being lost
                // one by one.
                previousHeight = height
            }
        }
    }

    /**
     * Checks the navigator history to determine if this sheet is the first sheet in the fragment stack
     */
    private fun isFirstBottomSheet(): Boolean = findNavigator().fragments.value.getOrNull(
        index = findNavigator().fragments.value.size - 2,
    ) !is SheetPaneNavigation

    /**
     * Shows the back button only when this sheet is preceded by another sheet
     */
    private fun showBackButtonIfNotFirstSheet() {
        setBackButtonVisibility(!isFirstBottomSheet())
    }

    fun setBackButtonVisibility(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space, so the header layout does not
        // shift. onBack still treats the button as hidden.
        backView.visibility = if (!visible) View.INVISIBLE else View.VISIBLE
    }

    fun setActionButtonEnabled(isEnabled: Boolean) {
        fabButton.isEnabled = isEnabled
        setBottomViewVisibility(true)
    }

    fun requestActionButtonFocus() {
        fabButton.requestFocusFromTouch()
        setBottomViewVisibility(true)
    }

    fun setActionButtonVisibility(visible: Boolean) {
        fabButton.visibility = if (!visible) View.INVISIBLE else View.VISIBLE
        if (visible) setBottomViewVisibility(visible)
    }

    fun setBottomViewVisibility(visible: Boolean) {
        binding.egaHuiBottomSheetButtons.egaHuiBottomSheetBottomView.isVisible = visible
        binding.egaHuiBottomSheetButtons.egaHuiBottomSpace.isVisible = visible
    }

    fun setCloseButtonDescription(description: String) {
        closeView.contentDescription = description
    }

    fun setBackButtonDescription(description: String) {
        backView.contentDescription = description
    }

    fun setHeaderDescription(description: String) {
        binding.egaHuiBottomSheetHeader.contentDescription = description
    }

    fun setActionButtonState(state: FabState) {
        fabButton.state = state
        setBottomViewVisibility(true)
    }

    fun getActionButtonState(): FabState = fabButton.state

    fun setContentTopMargin(@DimenRes dimenRes: Int) {
        binding.egaHuiBottomSheetContent.setMargins(
            top = dimenRes,
        )
    }

    /**
     * Returns the content child fragment if it implements [HuiBottomSheetDelegate],
     * otherwise returns this fragment as [HuiBottomSheetDelegate].
     * @throws IllegalStateException if neither the fragment nor the child fragment implement [HuiBottomSheetDelegate].
     */
    private val delegate: HuiBottomSheetDelegate
        get() = childFragmentManager.findFragmentById(R.id.ega_hui_bottom_sheet_content)
            /**
             * The delegate is resolved on every access. A child in the content container wins over
             * this fragment.
             */
            as? HuiBottomSheetDelegate
            ?: this as? HuiBottomSheetDelegate
            ?: throw IllegalStateException(
                "Neither ${this::class.java.simpleName} nor " +
                    "its child implements ${HuiBottomSheetDelegate::class.java.simpleName}.",
            )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Focusability is updated after attaching and before detaching, so other fragments' focus
        // reflects whether this sheet is present.
        updateFragmentsFocusability()
    }

    override fun animateNavigation(transaction: FragmentTransaction, fragment: Fragment) {
        super.animateNavigation(transaction, fragment)
    }

    override fun onDetach() {
        updateFragmentsFocusability()
        super.onDetach()
    }

    /**
     * In landscape mode with FULL_SCREEN state, limits the content height to the visible window above the buttons
     * and positions the back button at the bottom.
     */
    private fun applyLandscapeCustomizations() {
        // Both conditions are required: portrait or any non-FULL_SCREEN state leaves the layout
        // untouched.
        if (!isLandscape() || contentState != FULL_SCREEN) return

        with(binding) {
            // Remove bottom padding from content container
            egaHuiBottomSheetContentContainer?.apply {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    0,
                )
            }

            egaHuiBottomSheetNestedScroll?.isFocusable = false

            val content = egaHuiBottomSheetContent
            val buttons = buttonsBinding.root

            // A bottom view that is not laid out yet, or has a layout pending, would report a
            // stale or zero height. In that case the height is taken after its next layout.
            if (!ViewCompat.isLaidOut(buttons) || buttons.isLayoutRequested) {
                buttons.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                    ) {
                        // The listener removes itself first, so the sizing runs only once per
                        // call.
                        v.removeOnLayoutChangeListener(this)
                        content.layoutParams = content.layoutParams.apply {
                            // Content height plus buttons fill the visible window. For example, a
                            // 1080 px window with 200 px of buttons gives content 880 px.
                            height = getVisibleWindowHeightPx() - buttonsBinding.root.height
                        }
                        moveBackButtonToBottom()
                    }
                })
            } else {
                content.layoutParams = content.layoutParams.apply {
                    // This uses the same sizing as the deferred path, for when the buttons are
                    // already laid out.
                    height = getVisibleWindowHeightPx() - buttonsBinding.root.height
                }
                moveBackButtonToBottom()
            }
        }
    }

    /**
     * Moves the back button from the header to the start of the action buttons at the bottom of the screen.
     */
    private fun moveBackButtonToBottom() {
        with(backView) {
            (parent as? ViewGroup)?.removeView(this)

            (contentView.parent as? ConstraintLayout)?.let { constraintLayout ->
                constraintLayout.addView(this)
                val constraintSet = ConstraintSet()
                with(constraintSet) {
                    clone(constraintLayout)

                    connect(
                        R.id.ega_hui_bottom_sheet_back,
                        ConstraintSet.TOP,
                        R.id.ega_hui_bottom_sheet_buttons,
                        ConstraintSet.TOP,
                        0,
                    )
                    // Top and bottom are both tied to the buttons row, which centres the back
                    // button vertically on it.
                    connect(
                        R.id.ega_hui_bottom_sheet_back,
                        ConstraintSet.BOTTOM,
                        R.id.ega_hui_bottom_sheet_buttons,
                        ConstraintSet.BOTTOM,
                        0,
                    )
                    connect(
                        R.id.ega_hui_bottom_sheet_back,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START,
                        rightButton.layoutParams.let {
                            (it as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0
                        },
                    )
                    // END is cleared so the header's old end constraint cannot stretch or pull the
                    // button away from the start.
                    clear(R.id.ega_hui_bottom_sheet_back, ConstraintSet.END)

                    applyTo(backView.parent as ConstraintLayout)
                }
            }
        }
    }

    fun setRightButtonIconColor(@ColorRes colorRes: Int) {
        val colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(requireContext(), colorRes),
            PorterDuff.Mode.SRC_IN,
        )
        rightButton.colorFilter = colorFilter
    }
}
