package com.ibm.health.ega.ui.common.list

import io.reactivex.Observable

/**
 * A list view for use in EGA features.
 */
interface EgaListView<T : EgaListItemPresentation> {

    /**
     * Signals to swap the list items content currently displayed.
     *
     * @param itemList The list of items to display.
     */
    fun displayList(itemList: List<T>)

    /**
     * Get the observable for item click events (i.e. when the user clicks on an item in the list).
     */
    fun observeItemClicks(): Observable<T>

    /**
     * Get a list of the currently selected item (empty if nothing is selected)
     */
    fun getSelections(): List<T>

    /**
     * Signal to clear the current selection(s).
     */
    fun clearSelection()

    /**
     * Should be true if more that one item can be selected simultaneously, false otherwise.
     */
    fun hasMultipleSelection(): Boolean

    /**
     * Signal that the view should indicate data is being loaded (e.g. by displaying a loading
     * spinner).
     *
     * Consumers should take care to indicate that loading is complete (e.g. with {@code hideLoading}).
     */
    fun showLoading()

    /**
     * Signal that the view should hide loading components. See {@code showLoading} for more.
     */
    fun hideLoading()

}
