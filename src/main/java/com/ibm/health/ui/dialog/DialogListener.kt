package com.ibm.health.ui.dialog

/**
 * A common callback interface for dialogs displayed using EGA design system.
 */
interface DialogListener {
    /**
     * The tag defaults to empty for callers that identify dialogs by id alone.
     */
    fun onDialogAction(dialogId: Int, dialogTag: String = "")
}
