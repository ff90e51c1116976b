package com.ibm.health.ui.links

import android.view.View
import com.elvitro.reactivestate.ErrorEvents
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.CommonBaseFragment

/**
 * A [CommonLinksContainerView] that forwards [onError] events to the given
 * [CommonBaseActivity] or [CommonBaseFragment].
 *
 * The activity's [android.view.Window.getDecorView] or the fragment's root view is used as
 * the links container view.
 */
abstract class BaseCommonLinksContainerView : CommonLinksContainerView {

    final override val legalLinksContainerView: View

    private val errorEvents: ErrorEvents

    constructor(activity: CommonBaseActivity) {
        legalLinksContainerView = requireNotNull(activity.window.decorView)
        errorEvents = activity
    }

    /**
     * Construct only once the fragment's view exists: requireView() throws an
     * IllegalStateException before onCreateView or after the view is destroyed.
     */
    constructor(fragment: CommonBaseFragment) {
        // Let's assume there actually is a root view
        legalLinksContainerView = fragment.requireView()
        errorEvents = fragment
    }

    /**
     * Errors are handed to the owning activity or fragment instead of being handled here.
     */
    override fun onError(error: Throwable) {
        errorEvents.onError(error)
    }
}
