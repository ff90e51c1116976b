/*
 * Shared dialog helpers: a cancel button text is given only with a negative action, and a dialog
 * is cancelable only when it has no action at all.
 */
package com.ibm.health.ui.errorhandling

import androidx.fragment.app.DialogFragment
import com.ibm.ibmhealth_ui_common.R

internal fun getNegativeButtonText(negativeAction: ((DialogFragment) -> Unit)?): Int? =
    if (negativeAction == null) null else R.string.hui_cancel_common

internal fun dialogShouldBeCancelable(
    positiveAction: ((DialogFragment) -> Unit)?,
    negativeAction: ((DialogFragment) -> Unit)?
) = positiveAction == null && negativeAction == null
