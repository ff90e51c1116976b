package com.ibm.health.ui.dialog

import android.app.Dialog
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ibm.health.ui.R
import java.util.UUID

/**
 * Dialog fragment asking for confirmation of deleting a data pool.
 *
 * The body of the dialog is taken from the model passed to the
 * [DeleteDataPoolDialogFragment.newInstance] method:
 * * Dialog title
 * * Dialog message
 * * Relevant reason
 * * Data pool information
 * * Icon
 *
 * To create the instance the [DeleteDataPoolDialogFragment.newInstance] must be used and then
 * [DeleteDataPoolDialogFragment.show] must be invoked to make this fragment visible:
 *
 * ```
 * val fragment = DeleteDataPoolDialogFragment.newInstance(
 *     EgaDialog.DeleteDataPool(...)
 * )
 * fragment.show(supportFragmentManager)
 * ```
 * Both buttons dismiss the dialog. When button actions are registered in the model, the
 * appropriate action is invoked afterwards with this fragment.
 */
class DeleteDataPoolDialogFragment : DialogFragment() {

    /** The UUID for accessing saved delegate button actions. */
    private val buttonActionId by lazy {
        // Null when no arguments are set or the stored value is not a UUID; the buttons then only
        // dismiss. Lazy, because newInstance sets the arguments after construction.
        arguments?.getSerializable(EGA_ARG_BUTTON_ACTIONS_ID) as? UUID
    }

    companion object {

        private const val EGA_ARG_DIALOG = "arg_ega_delete_dialog"
        private const val EGA_ARG_BUTTON_ACTIONS_ID = "arg_ega_button_actions_id"

        private const val DIALOG_TAG = "DELETE_DIALOG"

        /**
         * Creates an [DeleteDataPoolDialogFragment] fragment with given model.
         *
         * @param dialog model created from [EgaDialog.DeleteDataPool]
         */
        fun newInstance(
            dialog: EgaDialog.DeleteDataPool
        ): DeleteDataPoolDialogFragment {
            // Runs before the model goes into the bundle; the actions are reached later only
            // through the returned id.
            val buttonActionId = ButtonActionHolder.cacheAndNullifyButtonActions(dialog)

            val fragment = DeleteDataPoolDialogFragment()
            val args = Bundle()
            args.putSerializable(EGA_ARG_DIALOG, dialog)
            args.putSerializable(EGA_ARG_BUTTON_ACTIONS_ID, buttonActionId)
            fragment.arguments = args
            return fragment
        }
    }

    @Suppress("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Inflated with no parent, since a dialog has none yet, so the layout root's layout params
        // are ignored; hence the lint suppression.
        val dialogView =
            this.activity?.layoutInflater?.inflate(R.layout.ega_common_dialog_delete, null)

        val alertDialog = MaterialAlertDialogBuilder(requireActivity(), R.style.EgaHuiRoundedCornersDialogTheme)

        val model =
            this.arguments?.getSerializable(EGA_ARG_DIALOG) as? EgaDialog.DeleteDataPool

        // If the holder no longer has actions for the id, getButtonActions throws. The dialog is
        // dismissed, but onCreateDialog must still return a Dialog, so building continues without
        // actions.
        val buttonActions: DialogButtonActions? = buttonActionId?.let {
            try {
                ButtonActionHolder.getButtonActions(it)
            } catch (e: IllegalStateException) {
                // close dialog if actions are not found
                dismiss()
                null
            }
        }

        // Without a model or an inflated view, the layout keeps its own texts and the buttons fall
        // back to the default labels.
        model?.let { m ->
            dialogView?.let { v ->
                setModel(v, m)
            }
        }
        setButtons(alertDialog, model, buttonActions)
        alertDialog.setView(dialogView)

        // Colors are applied in the show listener because getButton returns null before the dialog
        // is shown.
        return alertDialog
            .create()
            .applyButtonStyling(model)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the holder entry for this id; there is nothing to release when no id was stored.
        buttonActionId?.run(ButtonActionHolder::removeButtonActions)
    }

    /**
     * Shows the fragment dialog with given [supportFragmentManager], unless it is already shown.
     */
    fun show(
        supportFragmentManager: FragmentManager
    ) {
        // Any fragment already holding DIALOG_TAG blocks this call, so repeated taps show only one
        // dialog.
        supportFragmentManager.findFragmentByTag(DIALOG_TAG)
            ?: show(supportFragmentManager, DIALOG_TAG)
    }

    /**
     * Sets the model into the custom view to be shown.
     *
     * @param dialogView instantiated Android view
     * @param dialogModel model containing the data
     */
    private fun setModel(dialogView: View, dialogModel: EgaDialog.DeleteDataPool) {
        // title
        dialogModel.titleRes?.let { titleRes ->
            dialogView.findViewById<TextView>(R.id.ega_title)?.apply {
                // The title is optional; when it is null the layout's own title text stays.
                text = dialogView.context.getText(titleRes)
            }
        }
        // message
        dialogView.findViewById<TextView>(R.id.ega_copySmall)?.apply {
            text = dialogView.context.getText(dialogModel.messageRes)
        }
        // relevant
        dialogView.findViewById<TextView>(R.id.ega_relevant)?.apply {
            text = dialogView.context.getText(dialogModel.relevantRes)
        }
        // Data Pool
        dialogView.findViewById<TextView>(R.id.ega_data_pool)?.apply {
            text = dialogView.context.getText(dialogModel.dataPoolRes)
        }
        // icon
        dialogView.findViewById<ImageView>(R.id.ega_icon)?.apply {
            // Zero is never a valid resource id, so a non-positive iconRes leaves the layout's
            // image and tint untouched.
            if (dialogModel.iconRes > 0) {
                setImageResource(dialogModel.iconRes)
                // SRC_IN keeps the icon's alpha and paints every visible pixel in the danger
                // color.
                colorFilter = PorterDuffColorFilter(
                    ContextCompat.getColor(
                        dialogView.context,
                        com.ibm.ibmhealth_ui_common.R.color.ega_hui_danger
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    /**
     * Sets the buttons on the alert dialog builder.
     *
     * @param builder material alert dialog builder
     * @param dialogModel model containing the data
     * @param buttonActions handler for the buttons
     */
    private fun setButtons(
        builder: MaterialAlertDialogBuilder,
        dialogModel: EgaDialog.DeleteDataPool?,
        buttonActions: DialogButtonActions?
    ) = builder
        .setPositiveButton(
            dialogModel?.positiveButtonText
                ?: com.ibm.ibmhealth_ui_common.R.string.hui_entry_delete_confirmation_yes_label_common
        ) { _, _ ->
            // dismiss and then call the registered action, if any
            dismiss()
            // The action receives this fragment after dismiss was requested; a null action means
            // the click only dismisses.
            buttonActions?.positiveAction?.invoke(this)
        }
        .setNegativeButton(
            dialogModel?.negativeButtonText
                ?: com.ibm.ibmhealth_ui_common.R.string.hui_cancel_common
        ) { _, _ ->
            // dismiss and then call the registered action, if any
            dismiss()
            buttonActions?.negativeAction?.invoke(this)
        }

    /**
     * Applies button styling for a given alert dialog and [dialogModel]. Applies styling once dialog is shown.
     */
    private fun AlertDialog.applyButtonStyling(dialogModel: EgaDialog?) = doOnShow {
        // dialog.getButton is valid only on after dialog is shown
        if (dialogModel != null) {
            // Non-null here only because this block runs from the show listener.
            getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(
                    context,
                    dialogModel.positiveActionColor
                )
            )
            getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(
                    context,
                    dialogModel.negativeActionColor
                )
            )
        }
        // and we can apply styling related to the other components
        disableButtonScrolling()
        setAccessibilityHeadingOnTitle()
    }
}
