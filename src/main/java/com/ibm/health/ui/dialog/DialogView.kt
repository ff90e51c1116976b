package com.ibm.health.ui.dialog

/**
 * A view that is able to show an [EgaDialog].
 */
interface DialogView {
    /**
     * Method for displaying EGA dialog.
     *
     * @param model [EgaDialog] object that would be shown on the view.
     */
    fun showDialog(model: EgaDialog)
}
