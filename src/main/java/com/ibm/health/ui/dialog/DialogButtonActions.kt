package com.ibm.health.ui.dialog

import androidx.fragment.app.DialogFragment

/**
 * Data class containing action closures that should be invoked on dialog button clicks.
 * If some button action is not set, it's expected that the dialog should be simply dismissed on click.
 */
data class DialogButtonActions(
    val positiveAction: ((DialogFragment) -> Unit)?,
    val negativeAction: ((DialogFragment) -> Unit)?,
    val neutralAction: ((DialogFragment) -> Unit)?,
    val cancelAction: ((DialogFragment) -> Unit)?
)
