/*
 * Shows an EgaDialog.Alert model as a Material alert dialog inside a DialogFragment, so the dialog
 * can be rebuilt from its arguments when the fragment is recreated. newInstance first has
 * ButtonActionHolder take the action lambdas out of the model and return a UUID, then stores the
 * model and that id in the arguments. onCreateDialog reads both back, fetches the actions by id,
 * builds the view and buttons from the model, and styles the buttons once the dialog is shown.
 * onDestroy schedules removal of the cached actions, and a later getButtonActions call for the
 * same id cancels that removal.
 */
package com.ibm.health.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ibm.health.ui.R
import com.ibm.health.ui.util.setAccessibilityHeading
import com.ibm.health.ui.util.setOrHideIfEmpty
import java.util.UUID

/**
 * A Fragment that wraps an AlertDialog.
 *
 * Includes lifecycle support and persistence.
 */
class AlertDialogFragment : DialogFragment() {

    /**
     * The value is lazy, so the arguments are read once, after newInstance has set them; it is
     * null when no UUID was stored.
     */
    private val buttonActionId: UUID? by lazy {
        // The id to look up the button actions in the ButtonActionHolder.
        arguments?.getSerializable(EGA_ARG_BUTTON_ACTIONS_ID) as? UUID
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogModel = arguments?.getSerializable(EGA_ARG_DIALOG) as? EgaDialog.Alert
        // getButtonActions throws IllegalStateException through error() when the id is missing
        // from the in-memory map, for example after the process restarted; the dialog is then
        // dismissed and built with null actions, so its buttons only dismiss.
        val buttonActions = buttonActionId?.let { nonNullButtonActionId ->
            try {
                ButtonActionHolder.getButtonActions(nonNullButtonActionId)
            } catch (ex: IllegalStateException) {
                // If there was a process death or something else caused the map to not contain that action, we dismiss
                // the dialog.
                dismiss()
                null
            }
        }
        // A null parent is passed because setView attaches the inflated view to the dialog.
        val dialogView = requireActivity().layoutInflater.inflate(R.layout.ega_common_dialog_alert, null)
        val dialogBuilder = MaterialAlertDialogBuilder(
            requireActivity(),
            dialogModel?.styleRes ?: R.style.EgaHuiRoundedCornersDialogTheme
        ).apply {
            setView(dialogView)
            setButtons(dialogModel, buttonActions)
        }
        // Without a model, the styling and texts are skipped, leaving the default theme and the
        // fallback button labels.
        return dialogBuilder.create().apply {
            dialogModel?.let {
                applyButtonStylingAndAccessibility(this, it)
                dialogView.setModel(it, dialogView)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // ButtonActionHolder removes the actions after 3000 ms; if a recreated fragment with the
        // same arguments calls getButtonActions before then, the pending removal job is cancelled
        // and the actions stay cached.
        buttonActionId?.let { nonNullButtonActionId ->
            ButtonActionHolder.removeButtonActions(nonNullButtonActionId)
        }
    }

    fun show(supportFragmentManager: FragmentManager) {
        // Because of the fixed tag, a call made while a fragment with that tag is already in the
        // manager does nothing.
        if (supportFragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
            show(supportFragmentManager, DIALOG_TAG)
        }
    }

    private fun View.setModel(dialogModel: EgaDialog.Alert, dialogView: View?) {
        dialogModel.titleRes?.let { titleRes ->
            dialogView?.findViewById<TextView>(R.id.alertTitle)?.let {
                it.text = it.context.getText(titleRes)
                it.setAccessibilityHeading()
            }
        }
        // message1Res is always formatted with messageParameter; the second text prefers the
        // literal message2 and falls back to message2Res, passing null when both are absent.
        dialogView?.findViewById<TextView>(R.id.ega_alert_text1)?.setOrHideIfEmpty(
            context.getString(dialogModel.message1Res, dialogModel.messageParameter)
        )
        dialogView?.findViewById<TextView>(R.id.ega_alert_text2)?.setOrHideIfEmpty(
            dialogModel.message2 ?: dialogModel.message2Res?.let { context.getString(it) }
        )
        if (dialogModel.message2Bold) {
            setMessage2Bold(dialogView)
        }
    }

    private fun MaterialAlertDialogBuilder.setButtons(
        dialogModel: EgaDialog.Alert?,
        buttonActions: DialogButtonActions?
    ): MaterialAlertDialogBuilder {
        // Each listener dismisses first and then runs its action with this fragment as the
        // argument; missing model labels fall back to common yes and cancel strings.
        return this
            .setPositiveButton(
                dialogModel?.positiveButtonText
                    ?: com.ibm.ibmhealth_ui_common.R.string.hui_entry_delete_confirmation_yes_label_common
            ) { _, _ ->
                dismiss()
                buttonActions?.positiveAction?.invoke(this@AlertDialogFragment)
            }.setNegativeButton(
                dialogModel?.negativeButtonText ?: com.ibm.ibmhealth_ui_common.R.string.hui_cancel_common
            ) { _, _ ->
                dismiss()
                buttonActions?.negativeAction?.invoke(this@AlertDialogFragment)
            }
    }

    private fun applyButtonStylingAndAccessibility(alertDialog: AlertDialog, dialogModel: EgaDialog): AlertDialog {
        // The buttons are read inside doOnShow because AlertDialog creates them only when the
        // dialog is shown.
        return alertDialog.doOnShow {
            val positiveButton = getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setTextColor(ContextCompat.getColor(positiveButton.context, dialogModel.positiveActionColor))
            if (dialogModel is EgaDialog.Alert && dialogModel.isPositiveButtonBold) {
                positiveButton.typeface = ResourcesCompat.getFont(
                    positiveButton.context,
                    com.ibm.ibmhealth_ui_common.R.font.ega_ibmplexsans_semibold
                )
            }
            val negativeButton = getButton(AlertDialog.BUTTON_NEGATIVE)
            // Apply the model's color to the negative button.
            negativeButton.setTextColor(ContextCompat.getColor(context, dialogModel.negativeActionColor))
            disableButtonScrolling()
            setAccessibilityHeadingOnTitle()
        }
    }

    private fun setMessage2Bold(dialogView: View?) {
        dialogView?.findViewById<TextView>(R.id.ega_alert_text1)?.run {
            setTextAppearance(R.style.EgaText_Body_Text_02)
        }
        dialogView?.findViewById<TextView>(R.id.ega_alert_text2)?.run {
            setTextAppearance(R.style.EgaText_Semibold)
        }
    }

    companion object {
        private const val DIALOG_TAG = "ALERT_DIALOG"
        private const val EGA_ARG_DIALOG = "arg_ega_alert_dialog"
        private const val EGA_ARG_BUTTON_ACTIONS_ID = "arg_ega_button_actiona"

        fun newInstance(dialog: EgaDialog): AlertDialogFragment {
            // Only the model's remaining data goes into the Bundle, because the holder has already
            // cleared the four actions from the model and now keeps them in memory under the
            // returned UUID.
            val buttonActionsID = ButtonActionHolder.cacheAndNullifyButtonActions(dialog)
            return AlertDialogFragment().apply {
                // Add the arguments
                arguments = Bundle().apply {
                    putSerializable(EGA_ARG_DIALOG, dialog)
                    putSerializable(EGA_ARG_BUTTON_ACTIONS_ID, buttonActionsID)
                }
                // Apply the model's cancelable setting.
                isCancelable = dialog.isCancelable
            }
        }
    }
}
