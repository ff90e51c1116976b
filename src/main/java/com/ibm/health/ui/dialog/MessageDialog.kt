/*
 * Describes a message dialog as parcelable data, a nav that opens it as a dialog fragment
 * expecting a MessageDialogResult, and the fragment that shows it. The nav carries the model into
 * the fragment's arguments. The fragment reads the model from there and builds a Material alert
 * dialog from it. A button click or a cancel then reports exactly one result through
 * setScreenResult. Button colours are applied only once the dialog is shown.
 */
package com.ibm.health.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ui.navigation.FragmentNavWithResult
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenResult
import com.ibm.ibmhealth_ui_common.R as CommonR
import kotlinx.parcelize.Parcelize

/** A message dialog, shown as a Compose screen or as a dialog fragment. */
@Parcelize
data class MessageDialog(
    val titleRes: Int? = null,
    val titleParameter: String = "",
    val messageRes: Int? = null,
    val messageParameter: String = "",
    val positiveButtonText: Int? = null,
    val negativeButtonText: Int? = null,
    val neutralButtonText: Int? = null,
    @ColorRes val positiveActionColor: Int = CommonR.color.ega_hui_brandAccent80,
    @ColorRes val negativeActionColor: Int = CommonR.color.ega_hui_brandAccent80,
    @ColorRes val neutralActionColor: Int = CommonR.color.ega_hui_brandAccent80,
    val isCancelable: Boolean = true,
) : Parcelable

/** Which button closed a [MessageDialog]. */
enum class MessageDialogResult { POSITIVE, NEGATIVE, NEUTRAL, CANCELLED }

/** Shows [dialog] as a dialog fragment. */
@Parcelize
data class MessageDialogFragmentNav(val dialog: MessageDialog) :
    FragmentNavWithResult<MessageDialogResult>(MessageDialogFragment::class)

/** Shows the [MessageDialog] of its nav and reports the button that closed it. */
class MessageDialogFragment : DialogFragment(), ScreenResultType<MessageDialogResult> {
    /**
     * Read lazily from the arguments, so it is first touched in onCreateDialog, once the arguments
     * are in place.
     */
    private val dialogModel by lazy { getArgs<MessageDialogFragmentNav>().dialog }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val model = dialogModel
        // When false, the back key and taps outside cannot cancel the dialog, so only the buttons
        // close it.
        isCancelable = model.isCancelable
        return MaterialAlertDialogBuilder(requireContext()).apply {
            // The parameter fills the resource's format placeholder; a resource without a
            // placeholder ignores the extra argument.
            model.titleRes?.let { setTitle(getString(it, model.titleParameter)) }
            model.messageRes?.let { setMessage(getString(it, model.messageParameter)) }
            // The positive button is always added, with the shared OK text when none is given.
            setPositiveButton(model.positiveButtonText ?: CommonR.string.hui_ok_common) { _, _ ->
                setScreenResult(MessageDialogResult.POSITIVE)
            }
            // Negative and neutral buttons appear only when their text is set.
            model.negativeButtonText?.let { setNegativeButton(it) { _, _ -> setScreenResult(MessageDialogResult.NEGATIVE) } }
            model.neutralButtonText?.let { setNeutralButton(it) { _, _ -> setScreenResult(MessageDialogResult.NEUTRAL) } }
        }.create().apply {
            // Buttons exist only once the dialog is shown, so colours are set in the show
            // listener; the safe calls skip buttons that were never added.
            setOnShowListener {
                getButton(Dialog.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(context, model.positiveActionColor))
                getButton(Dialog.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(context, model.negativeActionColor))
                getButton(Dialog.BUTTON_NEUTRAL)?.setTextColor(ContextCompat.getColor(context, model.neutralActionColor))
            }
        }
    }

    /**
     * Back presses and outside taps end up here, while button clicks do not, so a cancel reports
     * CANCELLED instead of a button.
     */
    override fun onCancel(dialog: android.content.DialogInterface) {
        super.onCancel(dialog)
        setScreenResult(MessageDialogResult.CANCELLED)
    }
}
