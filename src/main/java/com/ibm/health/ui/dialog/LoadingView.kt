package com.ibm.health.ui.dialog

/**
 * What: Provides the interface for [BasePresenter] to facilitate loading
 * states within the corresponding [BaseFragment] widget.
 */
@Deprecated(message = "This was an API for presenters. Use one of our ViewModel base classes instead.")
interface LoadingView {

    /**
     * What: Sets the loading state for the widget the corresponding [BasePresenter]
     * implementation is working with.
     * @param isLoading - true = loading-state | false = normal-state
     */
    @Deprecated(message = "Switch to our ViewModel base classes which handle loading more " +
            "correctly.")
    /**
     * The interface defines no default; the implementing widget alone decides how loading is
     * shown.
     */
    fun setLoading(isLoading: Boolean)

}
