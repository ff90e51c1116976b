/*
 * Builds a Material alert dialog from the EgaDialog model in the fragment arguments, and falls
 * back to the base dialog when the arguments or the activity are missing. Button callbacks stay
 * out of the arguments: newInstance caches them in ButtonActionHolder under a UUID, createDialog
 * and onCancel look them up by that id, and onDestroy removes them. Each button click dismisses
 * the dialog, may forward a click action under DIALOG_TAG, and then runs its cached action.
 */
package com.ibm.health.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ibm.health.common.navigation.android.getOptionalArgs
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.ibmhealth_ui_common.R
import java.util.UUID

class InfoDialogFragment : DialogFragment() {

    val args: InfoDialogFragmentNav? by lazy {
        getOptionalArgs()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // createDialog returns null when there is no activity, so a detached fragment also gets
        // the base dialog.
        return args?.let {
            createDialog(
                dialogModel = it.egaDialog,
                buttonActionsId = it.buttonActionsId
            )
        } ?: super.onCreateDialog(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        args?.let { holder ->
            ButtonActionHolder.removeButtonActions(holder.buttonActionsId)
        }
    }

    fun show(
        supportFragmentManager: FragmentManager
    ) {
        // If a fragment already exists under DIALOG_TAG, this call does nothing, which avoids
        // stacking a second dialog.
        if (supportFragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
            show(supportFragmentManager, DIALOG_TAG)
        }
    }

    private fun createDialog(
        dialogModel: EgaDialog,
        buttonActionsId: UUID,
    ): AlertDialog? {
        val myContext = activity ?: return null

        // A missing entry throws IllegalStateException; the fragment is then dismissed, but the
        // dialog is still built with every action absent.
        val buttonHolder: DialogButtonActions? = try {
            ButtonActionHolder.getButtonActions(uuid = buttonActionsId)
        } catch (e: IllegalStateException) {
            dismiss().let { null }
        }

        // Only a positive iconRes loads an icon; a value of 0 or below, or a missing activity,
        // passes null.
        return MaterialAlertDialogBuilder(myContext, dialogModel.styleRes)
            .setIcon(
                dialogModel.iconRes
                    .takeIf { it > 0 }
                    ?.let {
                        activity?.let { activity ->
                            ContextCompat.getDrawable(
                                activity,
                                it
                            )
                        }
                    })
            .setTitle(dialogModel.titleRes?.let { getString(it, dialogModel.titleParameter) })
            .apply {
                // setMessage is skipped when the formatted message is blank.
                getString(dialogModel.messageRes, dialogModel.messageParameter).takeIfNotBlank()?.let(::setMessage)
            }
            .setPositiveButton(dialogModel.positiveButtonText?.let { getString(it) }) { _, _ ->
                dismiss()
                // The order is: dismiss, then the forwarded click unless shouldIgnoreClose is set,
                // then the cached action with this fragment as argument; the other two buttons
                // follow the same order.
                if (!dialogModel.shouldIgnoreClose) {
                    forwardDialogClickAction(tag = DIALOG_TAG)
                }
                buttonHolder?.positiveAction?.invoke(this)
            }
            .setNegativeButton(dialogModel.negativeButtonText?.let { getString(it) }) { _, _ ->
                dismiss()
                if (!dialogModel.shouldIgnoreClose) {
                    forwardDialogClickAction(tag = DIALOG_TAG)
                }
                buttonHolder?.negativeAction?.invoke(this)
            }
            .setNeutralButton(dialogModel.neutralButtonText?.let { getString(it) }) { _, _ ->
                dismiss()
                if (!dialogModel.shouldIgnoreClose) {
                    forwardDialogClickAction(tag = DIALOG_TAG)
                }
                buttonHolder?.neutralAction?.invoke(this)
            }
            .setCancelable(dialogModel.isCancelable)
            .create()
            .apply {
                // Touches outside the dialog never cancel it, even for a cancelable model;
                // setCancelable still decides whether back-press can cancel it.
                setCanceledOnTouchOutside(false)
                applyButtonStylingAndAccessibility(dialogModel)
            }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (activity != null) {
            args?.let { holder ->
                val buttonHolder: DialogButtonActions? = try {
                    // If the cache entry is missing, the cancel action is simply skipped.
                    ButtonActionHolder.getButtonActions(uuid = holder.buttonActionsId)
                } catch (e: IllegalStateException) {
                    null
                }
                buttonHolder?.cancelAction?.invoke(this)
            }
            // Unlike button clicks, cancelling forwards the click without checking
            // shouldIgnoreClose, and only while an activity is attached.
            forwardDialogClickAction(tag = DIALOG_TAG)
        }
    }

    private fun AlertDialog.applyButtonStylingAndAccessibility(dialogModel: EgaDialog): AlertDialog {
        // AlertDialog creates its button views when it is first shown, so the styling runs inside
        // doOnShow rather than right after create.
        return this.doOnShow {
            getButton(AlertDialog.BUTTON_POSITIVE).apply {
                setTextColor(ContextCompat.getColor(this@doOnShow.context, dialogModel.positiveActionColor))

                // Bold text applies only to the Message variant with isPositiveButtonBold set.
                if (dialogModel is EgaDialog.Message) {
                    if (dialogModel.isPositiveButtonBold) {
                        typeface = ResourcesCompat.getFont(this@doOnShow.context, R.font.ega_ibmplexsans_semibold)
                    }
                }
            }

            getButton(AlertDialog.BUTTON_NEGATIVE).apply {
                setTextColor(ContextCompat.getColor(this@doOnShow.context, dialogModel.negativeActionColor))
                // Long negative labels wrap to at most two end-aligned lines instead of being
                // ellipsized.
                ellipsize = null
                setSingleLine(false)
                maxLines = 2
                textAlignment = View.TEXT_ALIGNMENT_VIEW_END
            }

            getButton(AlertDialog.BUTTON_NEUTRAL).apply {
                setTextColor(ContextCompat.getColor(this@doOnShow.context, dialogModel.neutralActionColor))
            }

            disableButtonScrolling()
            setAccessibilityHeadingOnTitle()


            // The icon is hidden from accessibility services and from screen-reader focus.
            findViewById<View>(android.R.id.icon)?.let { iconView ->
                iconView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
                ViewCompat.setScreenReaderFocusable(iconView, false)
            }
        }
    }

    companion object {
        /**
         * Used both by the duplicate check in show and by every forwarded click action.
         */
        const val DIALOG_TAG = "ega_info_dialog"

        fun newInstance(
            egaDialog: EgaDialog,
        ): InfoDialogFragment {
            // Only the returned UUID, not the actions themselves, is stored with the model in the
            // fragment arguments.
            val buttonActionsId = ButtonActionHolder.cacheAndNullifyButtonActions(
                dialogModel = egaDialog
            )
            return InfoDialogFragmentNav(egaDialog, buttonActionsId).build()
        }
    }
}
