/*
 * Describes app dialogs as a closed set of serializable value objects: each nested subclass picks
 * default title, message, button text, colour, style and icon resource IDs and forwards them to
 * the shared base constructor, which holds every setting needed to render and answer a dialog.
 * Button and cancel callbacks receive the showing DialogFragment and are mutable properties, so
 * they can be set or replaced after construction. At construction the base derives a string
 * identity from the message, the title and the concrete subclass, so callers can tell whether two
 * instances describe the same dialog. Subclasses add only the extra fields their layouts need,
 * such as a second message or an animation. Defaults differ per subclass: Delete is not cancelable
 * by default, and Error's cancelAction defaults to its positiveAction, so dismissing an error runs
 * the same callback as OK.
 */
package com.ibm.health.ui.dialog

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.ibm.health.ui.R
import com.ibm.ibmhealth_ui_common.R as CommonR
import java.io.Serializable

/**
 * Base class which is used to build, restore, identify and use EgaDialogs
 */
sealed class EgaDialog(
    val styleRes: Int = R.style.EgaHuiRoundedCornersDialogTheme,
    val titleRes: Int?,
    val titleParameter: String = "",
    val messageRes: Int,
    val messageParameter: String = "",
    val positiveButtonText: Int?,
    val negativeButtonText: Int? = null,
    val neutralButtonText: Int? = null,
    var positiveAction: ((DialogFragment) -> Unit)? = null,
    var negativeAction: ((DialogFragment) -> Unit)? = null,
    var neutralAction: ((DialogFragment) -> Unit)? = null,
    var cancelAction: ((DialogFragment) -> Unit)? = null,
    @ColorRes val positiveActionColor: Int = CommonR.color.ega_hui_brandAccent80,
    @ColorRes val negativeActionColor: Int = CommonR.color.ega_hui_brandAccent80,
    @ColorRes val neutralActionColor: Int = CommonR.color.ega_hui_brandAccent80,
    val isCancelable: Boolean = true,
    val tag: String = TAG,
    val shouldIgnoreClose: Boolean = false,
    @DrawableRes val iconRes: Int = 0
) : Serializable {

    /**
     * Joins the message resource ID with the hash of its parameter, so one text resource filled
     * with different dynamic values gives different keys. For example, messageRes 42 with
     * messageParameter "a" yields "42-97", since "a".hashCode() is 97. Only the hash enters the
     * key, so two parameters with equal hashCode produce the same key.
     */
    private val messageHash: String
        get() = "$messageRes-${messageParameter.hashCode()}"

    /**
     * Uses the same scheme for the title. titleRes may be null, and string templates print null as
     * "null", so a dialog without a title gets a key starting with "null-". Only
     * DeleteDeviceDialog forwards a titleParameter; every other subclass keeps the base default,
     * so for them the key varies only with titleRes.
     */
    private val titleHash: String
        get() = "$titleRes-${titleParameter.hashCode()}"

    /**
     * Computed once in the base constructor, after the constructor properties are assigned.
     * javaClass reports the runtime subclass, so the last part reads, for example,
     * "com.ibm.health.ui.dialog.EgaDialog.Delete". Buttons, colours, style, icon and actions are
     * left out, so instances that differ only there share one identity. CloseConfirmation and
     * DiscardChangesDialog built with the same default texts still differ by their class part.
     */
    val identity: String = "$messageHash-$titleHash-${javaClass.canonicalName}"

    /**
     * Returns whether the [EgaDialog] is the same type as [EgaDialog.Delete] or not
     */
    fun isDeleteDialog(): Boolean = this is Delete

    /**
     * Returns whether the [EgaDialog] is the same type as [EgaDialog.Error] or not
     */
    fun isErrorDialog(): Boolean = this is Error

    /**
     * Confirmation dialog with positve ("Yes") and negative ("No") button
     */
    class Confirmation(
        styleRes: Int = R.style.EgaHuiRoundedCornersDialogTheme,
        titleRes: Int = CommonR.string.hui_anamnese_save_data_alert_title_common,
        messageRes: Int = CommonR.string.hui_anamnese_save_data_alert_text_common,
        messageParameter: String = "",
        positiveButtonText: Int = CommonR.string.hui_yes_common,
        negativeButtonText: Int = CommonR.string.hui_no_common,
        neutralButtonText: Int = CommonR.string.hui_cancel_common,
        positiveAction: (DialogFragment) -> Unit,
        negativeAction: ((DialogFragment) -> Unit)? = null,
        neutralAction: ((DialogFragment) -> Unit)? = null,
        @ColorRes positiveActionColor: Int = CommonR.color.ega_hui_brandAccent80,
        @ColorRes negativeActionColor: Int = CommonR.color.ega_hui_brandAccent80,
        @ColorRes neutralActionColor: Int = CommonR.color.ega_hui_brandAccent80,
        cancelable: Boolean = true,
        @DrawableRes iconRes: Int = 0
    ) : EgaDialog(
        styleRes = styleRes,
        titleRes = titleRes,
        messageRes = messageRes,
        messageParameter = messageParameter,
        positiveButtonText = positiveButtonText,
        negativeButtonText = negativeButtonText,
        neutralButtonText = neutralButtonText,
        positiveAction = positiveAction,
        negativeAction = negativeAction,
        neutralAction = neutralAction,
        positiveActionColor = positiveActionColor,
        negativeActionColor = negativeActionColor,
        neutralActionColor = neutralActionColor,
        isCancelable = cancelable,
        iconRes = iconRes
    )

    /**
     * An informational dialog with an OK button by default. negativeButtonText is null unless
     * given, so only one button is configured. It is the only subclass that lets callers choose
     * tag, and with Delete it is one of two that can set shouldIgnoreClose. isPositiveButtonBold
     * lives only on this subclass, and its button colours default to brandAccent70 rather than the
     * brandAccent80 used by most others.
     */
    class Message(
        @DrawableRes iconRes: Int = 0,
        styleRes: Int = R.style.EgaHuiRoundedCornersDialogTheme,
        titleRes: Int? = null,
        messageRes: Int,
        positiveButtonText: Int? = CommonR.string.hui_ok_common,
        negativeButtonText: Int? = null,
        messageParameter: String = "",
        @ColorRes positiveActionColor: Int = CommonR.color.ega_hui_brandAccent70,
        @ColorRes negativeActionColor: Int = CommonR.color.ega_hui_brandAccent70,
        val isPositiveButtonBold: Boolean = false,
        positiveAction: ((DialogFragment) -> Unit)? = null,
        negativeAction: ((DialogFragment) -> Unit)? = null,
        cancelable: Boolean = true,
        tag: String = TAG,
        ignoreClose: Boolean = false
    ) : EgaDialog(
        styleRes = styleRes,
        titleRes = titleRes,
        messageRes = messageRes,
        messageParameter = messageParameter,
        positiveButtonText = positiveButtonText,
        negativeButtonText = negativeButtonText,
        positiveAction = positiveAction,
        negativeAction = negativeAction,
        positiveActionColor = positiveActionColor,
        negativeActionColor = negativeActionColor,
        isCancelable = cancelable,
        tag = tag,
        shouldIgnoreClose = ignoreClose,
        iconRes = iconRes
    ) {
        // Inside Message an unqualified TAG resolves to this nested companion before the outer
        // one. The default tag argument of Message is therefore "Message", while every other
        // subclass is built with the base TAG.
        companion object {
            const val TAG = "Message"
        }
    }

    /**
     * A destructive confirmation: the positive Delete button defaults to the danger70 colour and
     * Cancel is the negative button. It is the only subclass that forwards titleParameter, so its
     * title can carry dynamic text and its identity changes with it, while its message takes no
     * parameter. styleRes and iconRes are not forwarded, so it gets the base theme and icon 0,
     * meaning no drawable. isDeleteDialog returns false for it because that check matches Delete
     * only.
     */
    class DeleteDeviceDialog(
        titleRes: Int? = null,
        titleParameter: String = "",
        @StringRes val message1Res: Int = CommonR.string.hui_entry_delete_device_message_common,
        positiveButtonText: Int = CommonR.string.hui_delete_common,
        negativeButtonText: Int? = CommonR.string.hui_cancel_common,
        positiveAction: (DialogFragment) -> Unit,
        negativeAction: ((DialogFragment) -> Unit)? = null,
        neutralAction: ((DialogFragment) -> Unit)? = null,
        @ColorRes positiveActionColor: Int = CommonR.color.ega_hui_danger70,
        @ColorRes negativeActionColor: Int = CommonR.color.ega_hui_brandAccent80,
        cancelable: Boolean = true
    ) : EgaDialog(
        titleRes = titleRes,
        titleParameter = titleParameter,
        messageRes = message1Res,
        positiveButtonText = positiveButtonText,
        negativeButtonText = negativeButtonText,
        positiveAction = positiveAction,
        negativeAction = negativeAction,
        neutralAction = neutralAction,
        positiveActionColor = positiveActionColor,
        negativeActionColor = negativeActionColor,
        isCancelable = cancelable
    )

    /**
     * Shares its default title, message and button texts with DiscardChangesDialog, but it also
     * accepts a style, an icon and a messageParameter, and it requires a non-null positiveAction.
     * Because identity includes the class name, the two never compare as the same dialog even when
     * their texts are identical.
     */
    class CloseConfirmation(
        styleRes: Int = R.style.EgaHuiRoundedCornersDialogTheme,
        titleRes: Int? = CommonR.string.hui_entry_discard_data_title_common,
        message1Res: Int = CommonR.string.hui_entry_discard_data_message_common,
        messageParameter: String = "", // dynamic text
        positiveButtonText: Int = CommonR.string.hui_entry_discard_data_yes_label_common,
        negativeButtonText: Int? = CommonR.string.hui_cancel_common,
        positiveAction: (DialogFragment) -> Unit,
        negativeAction: ((DialogFragment) -> Unit)? = null,
        neutralAction: ((DialogFragment) -> Unit)? = null,
        @ColorRes positiveActionColor: Int = CommonR.color.ega_hui_danger70,
        @ColorRes negativeActionColor: Int = CommonR.color.ega_hui_brandAccent80,
        cancelable: Boolean = true,
        @DrawableRes iconRes: Int = 0
    ) : EgaDialog(
        styleRes = styleRes,
        titleRes = titleRes,
        messageRes = message1Res,
        messageParameter = messageParameter,
        positiveButtonText = positiveButtonText,
        negativeButtonText = negativeButtonText,
        positiveAction = positiveAction,
        negativeAction = negativeAction,
        neutralAction = neutralAction,
        positiveActionColor = positiveActionColor,
        negativeActionColor = negativeActionColor,
        isCancelable = cancelable,
        iconRes = iconRes
    )

    /**
     * Confirmation dialog for datapool deletion with positve ("Yes") and negative ("No") button
     */
    class DeleteDataPool(
        titleRes: Int = CommonR.string.hui_datapool_delete_alert_title_common,
        messageRes: Int,
        @StringRes val relevantRes: Int = CommonR.string.hui_datapool_delete_alert_range_label_common,
        @StringRes val dataPoolRes: Int,
        @DrawableRes iconRes: Int = R.drawable.ega_common_warning_dialog,
        positiveButtonText: Int = CommonR.string.hui_entry_delete_confirmation_yes_label_common,
        negativeButtonText: Int = CommonR.string.hui_cancel_common,
        positiveAction: (DialogFragment) -> Unit,
        negativeAction: ((DialogFragment) -> Unit)? = null,
        @ColorRes positiveActionColor: Int = CommonR.color.ega_hui_danger70,
        cancelable: Boolean = true
    ) : EgaDialog(
        titleRes = titleRes,
        messageRes = messageRes,
        positiveButtonText = positiveButtonText,
        negativeButtonText = negativeButtonText,
        positiveAction = positiveAction,
        negativeAction = negativeAction,
        positiveActionColor = positiveActionColor,
        isCancelable = cancelable,
        iconRes = iconRes
    )

    /**
     * Confirmation dialog which asks the user to confirm the discarding of his changes
     */
    class DiscardChangesDialog(
        titleRes: Int? = CommonR.string.hui_entry_discard_data_title_common,
        messageRes: Int = CommonR.string.hui_entry_discard_data_message_common,
        positiveButtonText: Int? = CommonR.string.hui_entry_discard_data_yes_label_common,
        negativeButtonText: Int? = CommonR.string.hui_cancel_common,
        positiveAction: ((DialogFragment) -> Unit)? = null,
        negativeAction: ((DialogFragment) -> Unit)? = null,
        @ColorRes positiveActionColor: Int = CommonR.color.ega_hui_danger70,
        @ColorRes negativeActionColor: Int = CommonR.color.ega_hui_brandAccent80,
        isCancelable: Boolean = true
    ) : EgaDialog(
        titleRes = titleRes,
        messageRes = messageRes,
        positiveButtonText = positiveButtonText,
        negativeButtonText = negativeButtonText,
        positiveAction = positiveAction,
        negativeAction = negativeAction,
        positiveActionColor = positiveActionColor,
        negativeActionColor = negativeActionColor,
        isCancelable = isCancelable
    )

    /**
     * Confirmation dialog which asks the user to confirm the deletion of a data entry
     */
    class Delete(
        styleRes: Int = R.style.EgaHuiRoundedCornersDialogTheme,
        titleRes: Int? = null,
        messageRes: Int = CommonR.string.hui_entry_delete_confirmation_message_common,
        positiveButtonText: Int? = CommonR.string.hui_entry_delete_confirmation_yes_label_common,
        negativeButtonText: Int? = CommonR.string.hui_cancel_common,
        positiveAction: (DialogFragment) -> Unit,
        negativeAction: ((DialogFragment) -> Unit)? = null,
        @ColorRes positiveActionColor: Int = CommonR.color.ega_hui_danger70,
        @ColorRes negativeActionColor: Int = CommonR.color.ega_hui_brandAccent80,
        messageParameter: String = "", // dynamic information like data entry value
        cancelable: Boolean = false,
        ignoreClose: Boolean = false,
        @DrawableRes iconRes: Int = 0,
    ) : EgaDialog(
        styleRes = styleRes,
        titleRes = titleRes,
        messageRes = messageRes,
        messageParameter = messageParameter,
        positiveButtonText = positiveButtonText,
        negativeButtonText = negativeButtonText,
        positiveAction = positiveAction,
        negativeAction = negativeAction,
        positiveActionColor = positiveActionColor,
        negativeActionColor = negativeActionColor,
        isCancelable = cancelable,
        shouldIgnoreClose = ignoreClose,
        iconRes = iconRes
    )

    /**
     * The base message is message1Res filled with message1Parameter. message2Res, message2 and
     * message2Bold stay on this subclass for the layout to show below it, and they do not enter
     * identity, so Alerts that differ only in the second message share one identity. Both button
     * texts have non-null defaults, and negativeActionColor is not forwarded, so the base default
     * colour applies.
     */
    class Alert(
        styleRes: Int = R.style.EgaHuiRoundedCornersDialogTheme,
        titleRes: Int = CommonR.string.hui_datapool_delete_alert_title_common,
        /**
         * Message, which should be displayed above the [message2Res] plus [message2]
         */
        @StringRes val message1Res: Int,
        message1Parameter: String = "",
        @StringRes val message2Res: Int? = null,
        val message2: String? = null,
        positiveButtonText: Int = CommonR.string.hui_ok_common,
        negativeButtonText: Int = CommonR.string.hui_cancel_common,
        positiveAction: (DialogFragment) -> Unit,
        negativeAction: ((DialogFragment) -> Unit)? = null,
        @ColorRes positiveActionColor: Int = CommonR.color.ega_hui_danger70,
        val isPositiveButtonBold: Boolean = false,
        val message2Bold: Boolean = false,
        cancelable: Boolean = true
    ) : EgaDialog(
        styleRes = styleRes,
        titleRes = titleRes,
        messageRes = message1Res,
        messageParameter = message1Parameter,
        positiveButtonText = positiveButtonText,
        negativeButtonText = negativeButtonText,
        positiveAction = positiveAction,
        negativeAction = negativeAction,
        positiveActionColor = positiveActionColor,
        isCancelable = cancelable
    )

    /**
     * Dialogs which should be shown in case of an error occurs.
     * These dialogs consist of a technical error title,
     * error message and at least one positive ("Ok") button
     * But it can also have other buttons, to e.g., let the user send the error report to the support service.
     */
    class Error(
        @StringRes titleRes: Int = CommonR.string.hui_error_app_technical_title,
        @StringRes messageRes: Int = CommonR.string.hui_error_app_technical_message_common,
        @StringRes positiveButtonText: Int? = CommonR.string.hui_ok_common,
        @StringRes negativeButtonText: Int? = CommonR.string.hui_dialog_error_send_error_btn_common,
        positiveAction: ((DialogFragment) -> Unit)? = null,
        negativeAction: ((DialogFragment) -> Unit)? = null,
        cancelAction: ((DialogFragment) -> Unit)? = positiveAction,
        cancelable: Boolean = true
    ) : EgaDialog(
        titleRes = titleRes,
        messageRes = messageRes,
        positiveButtonText = positiveButtonText,
        negativeButtonText = negativeButtonText,
        positiveAction = positiveAction,
        negativeAction = negativeAction,
        cancelAction = cancelAction,
        isCancelable = cancelable
    )

    /**
     * The style is always EgaTextDialogTheme, whatever the caller wants, and negativeButtonText is
     * not forwarded, so the base value stays null. positiveButtonText may be null, with
     * positiveButtonTextString carrying literal button text instead. lottieAnimation is an
     * optional raw resource ID. Like Alert, the second message fields sit only on this subclass
     * and do not affect identity.
     */
    class Text(
        @StringRes titleRes: Int?,
        /**
         * Message, which should be displayed above the [message2Res] plus [message2]
         */
        @StringRes val message1Res: Int,
        @StringRes val message2Res: Int? = null,
        val message2: String? = null,
        @StringRes positiveButtonText: Int? = null,
        val positiveButtonTextString: String? = null,
        positiveAction: (DialogFragment) -> Unit,
        negativeAction: ((DialogFragment) -> Unit)? = null,
        @ColorRes positiveActionColor: Int = CommonR.color.ega_hui_brandAccent80,
        val message2Bold: Boolean = false,
        cancelable: Boolean = true,
        @RawRes val lottieAnimation: Int? = null
    ) : EgaDialog(
        styleRes = R.style.EgaTextDialogTheme,
        titleRes = titleRes,
        messageRes = message1Res,
        positiveButtonText = positiveButtonText,
        positiveAction = positiveAction,
        negativeAction = negativeAction,
        positiveActionColor = positiveActionColor,
        isCancelable = cancelable,
    )

    /**
     * The base default tag is the canonical name of EgaDialog,
     * "com.ibm.health.ui.dialog.EgaDialog". The elvis fallback covers a null canonicalName, which
     * Java returns for local and anonymous classes. Every subclass except Message is built with
     * this tag, since none of the others passes one.
     */
    companion object {
        val TAG: String = EgaDialog::class.java.canonicalName ?: "EgaDialog"
    }
}
