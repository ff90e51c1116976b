package com.ibm.health.ui.util

import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.AnimatorRes
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.google.android.material.tabs.TabLayout
import com.ibm.health.ui.R
import com.ibm.health.ui.fab.EgaFloatingActionButton

/**
 * Adds [fragment] into this [Fragment] with the given [frameId] ID of the view.
 *
 * @param fragment fragment to be added
 *
 * @param frameId int id for a fragment container to host [fragment]
 *
 * @param skipIfAlreadyAdded optional Boolean to skip adding to the [FragmentManager] stack if the [fragment] is already [FragmentManager.findFragmentByTag].
 *
 * @param commitNow optional Boolean that controls whether to use [commitNow] or [commit]
 */
fun Fragment.addChildFragment(
    fragment: Fragment,
    frameId: Int,
    skipIfAlreadyAdded: Boolean = false,
    commitNow: Boolean = true
) {
    childFragmentManager.addFragmentToManager(fragment, frameId, skipIfAlreadyAdded, commitNow)
}

/**
 * Adds [fragment] into this [Fragment] with the given [tag].
 *
 * @param fragment fragment to be added
 *
 * @param tag String name for this Fragment, the name is arbitrary but must be unique to host [fragment]
 *
 * @param skipIfAlreadyAdded optional Boolean to skip adding to the [FragmentManager] stack if the [fragment] is already [FragmentManager.findFragmentByTag].
 *
 * @param commitNow optional Boolean that controls whether to use [commitNow] or [commit]
 */
fun Fragment.addChildFragment(
    fragment: Fragment,
    tag: String,
    skipIfAlreadyAdded: Boolean = false,
    commitNow: Boolean = true
) {
    childFragmentManager.addFragmentToManager(fragment, tag, skipIfAlreadyAdded, commitNow)
}

/**
 * Hides [fragment] from the view
 */
fun Fragment.hideFragment(
    fragment: Fragment,
    commitNow: Boolean = true
) {
    childFragmentManager.commitTransaction(commitNow) {
        hide(fragment)
    }
}

/**
 * Shows [fragment] into the view
 */
fun Fragment.showFragment(
    fragment: Fragment,
    commitNow: Boolean = true
) {
    childFragmentManager.commitTransaction(commitNow) {
        show(fragment)
    }
}

/**
 * Shortcut to obtaining an argument by key.
 *
 * protected val setupId: String by argument(EgaKeys.BUNDLE_SETUP_ID)
 */
fun <T : Any> Fragment.argument(key: String): Lazy<T> =
    lazy { arguments?.get(key) as T }

fun Fragment.toggleFragment(
    visible: Boolean,
    fragmentId: Int,
    otherContent: View? = null,
) {
    // Does nothing when no child fragment has this id.
    val fragment = childFragmentManager.findFragmentById(fragmentId) ?: return

    if (visible)
        // commit() only schedules the transaction, so the fragment's visibility changes later,
        // while otherContent below changes at once.
        showFragment(fragment, commitNow = false)
    else
        hideFragment(fragment, commitNow = false)

    // otherContent is shown only while the fragment is hidden, and hidden while the fragment is
    // shown.
    otherContent?.isGone = visible
}

/** Like [Fragment.toggleFragment], for a fragment of the activity itself. */
fun FragmentActivity.toggleFragment(
    visible: Boolean,
    fragmentId: Int,
    otherContent: View? = null,
) {
    val fragment = supportFragmentManager.findFragmentById(fragmentId) ?: return
    supportFragmentManager.commitTransaction(commitNow = false) {
        if (visible) show(fragment) else hide(fragment)
    }
    otherContent?.isGone = visible
}

/**
 * Accessibility helper.
 * Based on the [Fragment]s stack size mark all but the last one as non accessible.
 */
fun Fragment.updateFragmentsFocusability() {
    val fragments = parentFragmentManager.fragments

    if (fragments.isEmpty())
        return

    // Only the last entry in parentFragmentManager.fragments stays reachable by accessibility
    // focus.
    fragments.lastOrNull()?.let { // enable focusability for the last fragment
        it.updateFocusabilityWhenViewIsReady(true)
    }

    fragments.dropLast(1).forEach { // disable focusability for all but the last fragment
        it.updateFocusabilityWhenViewIsReady(false)
    }
}

/**
 * Helper method to assist [Fragment.updateFragmentsFocusability]
 *
 * Applies the `isEnabled` flag when the [Fragment.getView] is not null,
 * or wait to apply the flag until [Fragment.getView] is not null.
 *
 * @param isEnabled
 * Enable or disable the focusability for accessibility purposes.
 */
private fun Fragment.updateFocusabilityWhenViewIsReady(isEnabled: Boolean) {
    // If there is no view yet, applying the flag waits until the lifecycle reaches STARTED. If the
    // view is still null then, nothing is applied.
    view?.setAccessibilityFocusEnabled(isEnabled) ?: lifecycleScope.launchWhenStarted {
        view?.setAccessibilityFocusEnabled(isEnabled)
    }
}

/**
 * Required animation for all [BottomSheetDialogFragment]s
 *
 * @receiver the [FragmentTransaction] to add the animations
 */
fun FragmentTransaction.setAnimations(
    @AnimatorRes enter: Int = R.animator.ega_sheet_show,
    @AnimatorRes exit: Int = R.animator.ega_sheet_hide,
    @AnimatorRes popEnter: Int = R.animator.ega_sheet_show,
    @AnimatorRes popExit: Int = R.animator.ega_sheet_hide
) = setCustomAnimations(enter, exit, popEnter, popExit)

/**
 * Determines if the activity is shown in landscape.
 */
fun Fragment.isLandscape() = requireContext().isLandscape()

/**
 * Determines if the given activity is shown in portrait.
 */
fun Fragment.isPortrait() = requireContext().isPortrait()

/**
 * Helper method to get the status bar height in pixels.
 *
 * @return [Int] the measured status-bar height in pixels.
 */
fun Fragment.getStatusBarHeightPx(): Int {
    // 0 when the fragment is not attached to an activity.
    return activity?.statusBarHeightInPx() ?: 0
}

/**
 * Helper method to get the navigation bar height in pixels.
 *
 * @return [Int] the measured navigation-bar height in pixels.
 */
fun Fragment.getNavigationBarHeightPx(): Int {
    return activity?.navigationBarHeightInPx() ?: 0
}

/**
 * Returns the total visible height taken by the window on the screen
 *
 * @return [Int] the visible height of the window
 */
fun Fragment.getVisibleWindowHeightPx(): Int =
    (activity?.window?.decorView?.height ?: 0) - getStatusBarHeightPx() - getNavigationBarHeightPx()

/**
 * Returns the first [TabLayout] and [EgaFloatingActionButton] in the current view tree as a Pair,
 * each element being null if missing, or null if the view tree is not available.
 */
val Fragment.tabLayoutAndFabButton: Pair<View?, View?>? get() {
    // Returns null when there is no activity, the decor view is not a ViewGroup, or the child
    // lookup yields null.
    val rootView = activity?.window?.decorView as? ViewGroup ?: return null
    val childViews = rootView.getWithAllChildren() ?: return null

    val tabLayout = childViews.filterIsInstance<TabLayout>().firstOrNull()
    val fabButton = childViews.filterIsInstance<EgaFloatingActionButton>().firstOrNull()

    return tabLayout to fabButton
}

/**
 * Run the callback [action] when the Back Button press is received by the
 * [OnBackPressedDispatcher] of this [Fragment]'s [Activity].
 *
 * Add a new [OnBackPressedCallback] to this [Fragment]'s [Activity].
 *
 * Note: The callback is bound to this [Fragment]'s lifecycle.
 *
 * @param action The callback to be called when handling an Back Button press
 */
fun Fragment.doOnBackPressed(action: () -> Unit) {
    // The callback is disabled before re-dispatching so the dispatcher hands the same press to the
    // next enabled callback or the default handling instead of calling this one again. It is then
    // re-enabled so the next press runs action again. The callback is removed when this Fragment's
    // lifecycle is destroyed.
    activity?.onBackPressedDispatcher?.let { dispatcher ->
        dispatcher.addCallback(this, true) {
            action()
            isEnabled = false
            dispatcher.onBackPressed()
            isEnabled = true
        }
    }
}
