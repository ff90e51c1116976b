/*
 * Dialog callback that ignores the dialog passed to it and has no effect.
 */
package com.ibm.health.ega.ui.medication.list

import androidx.fragment.app.DialogFragment

internal object DeleteDataPoolDialogIgnore : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
    }
}
