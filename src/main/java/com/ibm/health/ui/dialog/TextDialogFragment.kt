/*
 * Shows a serializable EgaDialog.Text model as a Material alert dialog with a title, one or two
 * messages, an optional Lottie animation and one positive button. newInstance puts the model and
 * the value from ButtonActionHolder.cacheAndNullifyButtonActions into the arguments.
 * onCreateDialog reads that value back as a UUID, fetches the callbacks with getButtonActions,
 * fills the binding, builds the dialog and styles it once shown. onDestroy removes the holder
 * entry under the same UUID, so build instances through newInstance.
 */
package com.ibm.health.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ibm.health.ui.R
import com.ibm.health.ui.databinding.EgaCommonDialogTextBinding
import com.ibm.health.ui.util.setOrHideIfEmpty
import java.util.UUID

class TextDialogFragment : DialogFragment() {
    private lateinit var binding: EgaCommonDialogTextBinding
    /**
     * Lazy, so onCreateDialog and onDestroy read the same id. It is null when there are no
     * arguments or the stored value is not a UUID, and then no callbacks are fetched or removed.
     */
    private val buttonActionId: UUID? by lazy { arguments?.getSerializable(EGA_ARG_BUTTON_ACTIONS_ID) as? UUID }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = EgaCommonDialogTextBinding.inflate(requireActivity().layoutInflater)
        val view = binding.root
        val dialogModel: EgaDialog.Text? = arguments?.getSerializable(EGA_ARG_DIALOG) as? EgaDialog.Text
        dialogModel?.let { setModel(view, dialogModel) }
        val buttonActions: DialogButtonActions? = buttonActionId?.let {
            try {
                ButtonActionHolder.getButtonActions(it)
            } catch (exception: IllegalStateException) {
                dismiss()
                null
            }
        }

        // With no Text model in the arguments, the rounded-corners theme is used and setModel is
        // skipped.
        val dialog = MaterialAlertDialogBuilder(
            requireActivity(),
            dialogModel?.styleRes ?: R.style.EgaHuiRoundedCornersDialogTheme,
        )
            .setView(view)
            .let { builder -> setButtons(builder, dialogModel, buttonActions) }
            .create()

        return applyButtonStylingAndAccessibility(dialog, dialogModel)
    }

    /**
     * The work is deferred to doOnShow because the dialog's buttons are only reached after it is
     * shown. Colours are set only when a model exists, while scrolling and heading setup always
     * run.
     */
    private fun applyButtonStylingAndAccessibility(alertDialog: AlertDialog, dialogModel: EgaDialog?): AlertDialog =
        alertDialog.doOnShow { val dialog = this
            dialogModel?.let { localModel ->
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                    ContextCompat.getColor(dialog.context, localModel.positiveActionColor),
                )
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                    ContextCompat.getColor(dialog.context, localModel.negativeActionColor),
                )
            }
            dialog.disableButtonScrolling()
            dialog.setAccessibilityHeadingOnTitle()
        }

    private fun setModel(view: View, dialogModel: EgaDialog.Text) = with(dialogModel) {
        titleRes?.let { title -> binding.alertTitle.text = view.context.getText(title) }
        binding.egaAlertText1.text = view.context.getText(message1Res)
        // This replaces the cancelable flag set in newInstance with the Text model's own value.
        this@TextDialogFragment.isCancelable = dialogModel.isCancelable
        binding.egaAlertText2.apply {
            // The plain message2 string wins over message2Res. When both are null, null is passed
            // on.
            setOrHideIfEmpty(
                message2 ?: message2Res?.let { message2Res -> getString(message2Res) },
                binding.egaAlertText2,
            )
        }
        // With message2Bold set, both texts are restyled: the first to body text and the second to
        // semibold.
        if (message2Bold) {
            binding.egaAlertText1.setTextAppearance(
                R.style.EgaText_Body_Text_02,
            )
            binding.egaAlertText2.setTextAppearance(R.style.EgaText_Semibold)
        }
        lottieAnimation?.let {
            binding.egaAlertAnimation.isVisible = true
            binding.egaAlertAnimation.setAnimation(it)
        }
    }

    private fun setButtons(
        builder: MaterialAlertDialogBuilder,
        dialogModel: EgaDialog.Text?,
        buttonActions: DialogButtonActions?,
    ) = with(dialogModel) {
        // A non-null positiveButtonTextString is used as the label. The != null test only chains
        // the setPositiveButton call. Otherwise the label resource comes from positiveButtonText,
        // or the common OK string when there is no model.
        if (dialogModel?.positiveButtonTextString != null &&
            builder.setPositiveButton(dialogModel.positiveButtonTextString) { _, _ ->
                dismiss()
                // Dismiss runs before the callback, and the callback receives this fragment.
                buttonActions?.positiveAction?.invoke(this@TextDialogFragment)
            } != null
        ) {
            builder
        } else {
            builder.setPositiveButton(
                this?.positiveButtonText ?: com.ibm.ibmhealth_ui_common.R.string.hui_ok_common,
            ) { _, _ ->
                dismiss()
                buttonActions?.positiveAction?.invoke(this@TextDialogFragment)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the holder entry cached by newInstance once this fragment is destroyed.
        buttonActionId?.let { ButtonActionHolder.removeButtonActions(it) }
    }

    fun show(supportFragmentManager: FragmentManager) {
        val prev = supportFragmentManager.findFragmentByTag(DIALOG_TAG)
        // Skips showing when a fragment with the same tag is already registered, so repeated calls
        // open only one dialog.
        if (prev == null) {
            show(supportFragmentManager, DIALOG_TAG)
        }
    }
    companion object {
        private const val EGA_ARG_DIALOG = "arg_ega_text_dialog"
        private const val EGA_ARG_BUTTON_ACTIONS_ID = "arg_ega_button_actions_id"

        fun newInstance(dialog: EgaDialog): TextDialogFragment {
            val buttonActions = ButtonActionHolder.cacheAndNullifyButtonActions(dialog)
            val args = Bundle().apply {
                putSerializable(EGA_ARG_DIALOG, dialog)
                putSerializable(EGA_ARG_BUTTON_ACTIONS_ID, buttonActions)
            }
            return TextDialogFragment().apply {
                arguments = args
                // Set here as well, from the generic EgaDialog, because setModel applies the flag
                // only for Text models.
                isCancelable = dialog.isCancelable
            }
        }
        private const val DIALOG_TAG = "TEXT_DIALOG"
    }
}
