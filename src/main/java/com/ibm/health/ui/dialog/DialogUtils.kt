package com.ibm.health.ui.dialog

import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ibm.health.common.navigation.android.NoSuchElementInHierarchy
import com.ibm.health.common.navigation.android.findInHierarchy
import com.ibm.health.ui.R
import com.ibm.health.ui.config.huiDeps
import com.ibm.health.ui.util.setAccessibilityHeading

/**
 * Top level function for displaying a dialog.
 */
fun showDialog(egaDialog: EgaDialog, fragmentManager: FragmentManager) =
    huiDeps.showDialog(egaDialog, fragmentManager)

/**
 * Forwards a dialog button action to the first element in the hierarchy of this fragment
 * that implements [DialogListener] interface.
 *
 * @return true if a listener was found, false otherwise
 */
fun DialogFragment.forwardDialogClickAction(tag: String) =
    try {
        // A DialogFragment shown through show() has no container, so its id is 0 and listeners
        // need the tag to tell dialogs apart. A hierarchy without a listener throws
        // NoSuchElementInHierarchy, which is reported as false.
        findInHierarchy {
            (it as? DialogListener)?.onDialogAction(this.id, tag)
        }
        true
    } catch (e: NoSuchElementInHierarchy) {
        false
    }

/**
 * Disables scrolling of the button panel by giving it the height of its content.
 */
fun AlertDialog.disableButtonScrolling() {
    val buttonPanel = this.findViewById<ScrollView>(androidx.appcompat.R.id.buttonPanel)
    if (buttonPanel != null) {
        // The child's height is 0 until layout has run, so this is only useful after the dialog is
        // shown. The panel must have at least one child.
        buttonPanel.minimumHeight = buttonPanel.getChildAt(0).height
    }
}

/**
 * Sets an accessibility heading (label) to the dialog title.
 */
fun AlertDialog.setAccessibilityHeadingOnTitle() {
    this.findViewById<TextView>(R.id.alertTitle)?.let {
        setAccessibilityHeading(it)
    }
}

/**
 * Performs operations when dialog is shown in [block].
 */
fun AlertDialog.doOnShow(block: AlertDialog.() -> Unit): AlertDialog {
    // Replaces any earlier show listener; when doOnShow is called several times, only the last
    // block runs.
    setOnShowListener { block(this) }
    return this
}

/**
 * Sets the button color and accessibility for a positive/negative button and dialog title.
 * The styling is applied once the alert dialog is shown.
 *
 * @param positiveActionColor Color for the positive button, brand accent 80 by default.
 * @param negativeActionColor Color for the negative button, brand accent 80 by default.
 */
fun androidx.appcompat.app.AlertDialog.applyButtonStylingAndAccessibility(
    positiveActionColor: Int = com.ibm.ibmhealth_ui_common.R.color.ega_hui_brandAccent80,
    negativeActionColor: Int = com.ibm.ibmhealth_ui_common.R.color.ega_hui_brandAccent80
) = doOnShow {
    getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
        ContextCompat.getColor(context, positiveActionColor)
    )
    getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
        ContextCompat.getColor(context, negativeActionColor)
    )
    disableButtonScrolling()
    setAccessibilityHeadingOnTitle()
}
