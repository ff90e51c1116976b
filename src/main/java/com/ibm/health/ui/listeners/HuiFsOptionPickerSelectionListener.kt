package com.ibm.health.ui.listeners

/**
 * Implementors must handle a null position as well as an index.
 */
interface HuiFsOptionPickerSelectionListener {
    /**
     * This method notifies about a changed selection.
     *
     * @param position selected item position.
     */
    fun onSelectionChanged(position: Int?)
}
