package com.ibm.health.ui.compose.component.dialog

import android.util.Log
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ibm.health.ui.compose.component.button.HuiButton
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.huiTestTag
import com.ibm.ibmhealth_ui_common.R

/**
 * Component HuiDialog.
 *
 * @param iconRes icon drawable resource (not displayed), default = 0
 *
 */
@Composable
fun HuiDialog(
    title: String?,
    message: String?,
    positiveButtonText: String? = stringResource(R.string.hui_ok_common),
    negativeButtonText: String? = null,
    neutralButtonText: String? = null,
    negativeAction: (() -> Unit)? = null,
    neutralAction: (() -> Unit)? = null,
    positiveActionColor: Color = HuiTheme.colors.brand.brandAccent70,
    negativeActionColor: Color = HuiTheme.colors.brand.brandAccent70,
    neutralActionColor: Color = HuiTheme.colors.brand.brandAccent70,
    @DrawableRes iconRes: Int = 0,
    onDismissRequest: () -> Unit = {},
    positiveAction: () -> Unit,
) {
    // A button is shown only when both its text and its action are non-null. Passing null as
    // positiveButtonText hides the positive button, and negative and neutral appear only when both
    // of their parameters are given. iconRes is never handed to AlertDialog.
    AlertDialog(
        buttons = {
            HuiDialogButtons(
                positiveButtonText = positiveButtonText,
                negativeButtonText = negativeButtonText,
                neutralButtonText = neutralButtonText,
                positiveAction = positiveAction,
                negativeAction = negativeAction,
                neutralAction = neutralAction,
                positiveActionColor = positiveActionColor,
                negativeActionColor = negativeActionColor,
                neutralActionColor = neutralActionColor
            )
        },
        title = {
            if (title != null) {
                // The message is also attached to the title as semantics, so it can be read from
                // the title node. It is absent whenever title is null. The title is cut to 5 lines
                // with an ellipsis.
                Text(
                    modifier = Modifier.semantics { huiDialogMessage = message },
                    text = title,
                    style = HuiTheme.typography.h5,
                    maxLines = 5,
                    overflow = TextOverflow.Ellipsis
                )
            }
        },
        text = if (message.isNullOrEmpty()) null else ({
            // A null text slot lets AlertDialog leave out the body entirely when message is null
            // or "". The isNullOrEmpty contract smart-casts message to non-null inside this
            // lambda.
            Text(
                text = message,
                modifier = Modifier.padding(top = HuiTheme.dimens.oneHalf),
                color = HuiTheme.colors.background.onBackground100,
                style = HuiTheme.typography.body1
            )
        }),
        onDismissRequest = onDismissRequest,
        shape = HuiTheme.shapes.small,
        backgroundColor = HuiTheme.colors.background.backgroundSecondary,
    )
}

@Preview
@Composable
fun HuiDialog_Preview(
    visibilityState: MutableState<Boolean> = mutableStateOf(value = true),
) {
    // The default argument builds a new state on every composition. remember keeps the first one,
    // so toggles survive recomposition.
    val visible = remember { visibilityState }
    HuiPreviewTheme {
        // The dialog is composed only while visible is true. Either button flips it to false and
        // removes the dialog. onDismissRequest here only logs, so tapping outside leaves it open.
        if (visible.value) {
            // stringResource needs a composition, so the button labels are resolved here inside
            // the theme.
            val ok = stringResource(R.string.hui_ok_common)
            val cancel = stringResource(R.string.hui_cancel_common)
            HuiDialog(
                title = "TextDialog",
                message = "Lorem ipsum dolor sit amet, consetetur sadipscing elitr, sed diam nonumy eirmod tempor.",
                negativeAction = { visible.value = !visible.value },
                onDismissRequest = { Log.d("[HUI]", "CustomDialog - onDismissRequest") },
                positiveButtonText = ok,
                negativeButtonText = cancel,
            ) {
                // This trailing lambda is positiveAction.
                visible.value = !visible.value
                Log.d("[HUI]", "CustomDialog - Action 1")
            }
        }
    }
}

/**
 * HuiDialog always passes all three colors, so these defaults do not take effect from that call.
 */
@Composable
private fun HuiDialogButtons(
    positiveButtonText: String? = null,
    negativeButtonText: String? = null,
    neutralButtonText: String? = null,
    positiveAction: (() -> Unit)? = null,
    negativeAction: (() -> Unit)? = null,
    neutralAction: (() -> Unit)? = null,
    positiveActionColor: Color = HuiTheme.colors.signal.danger70,
    negativeActionColor: Color = HuiTheme.colors.brand.brandAccent70,
    neutralActionColor: Color = HuiTheme.colors.brand.brandAccent70
) {
    Box(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Buttons are emitted negative, neutral, then positive, and that is their order in the
        // row. The gaps are 12dp horizontally and 8dp vertically.
        HuiAlertDialogFlowRow(
            crossAxisSpacing = 8.dp,
            mainAxisSpacing = 12.dp,
        ) {
            // Negative Action Button
            if (negativeAction != null && negativeButtonText != null) {
                // These test tags let UI tests find each button by role, whatever its text.
                HuiButton.Text(
                    modifier = Modifier.huiTestTag("NegativeAction"),
                    label = negativeButtonText,
                    onClick = negativeAction,
                    textStyle = HuiTheme.typography.body1.copy(color = negativeActionColor),
                )
            }

            // Neutral Action Button
            if (neutralAction != null && neutralButtonText != null) {
                HuiButton.Text(
                    modifier = Modifier.huiTestTag("NeutralAction"),
                    label = neutralButtonText,
                    onClick = neutralAction,
                    textStyle = HuiTheme.typography.body1.copy(color = neutralActionColor),
                )
            }

            // Positive Action Button
            if (positiveAction != null && positiveButtonText != null) {
                // The positive button uses h6 while the others use body1, so it stands out even
                // when all three colors match.
                HuiButton.Text(
                    modifier = Modifier.huiTestTag("PositiveAction"),
                    label = positiveButtonText,
                    onClick = positiveAction,
                    textStyle = HuiTheme.typography.h6.copy(color = positiveActionColor),
                )
            }
        }
    }
}

/**
 * HuiConfirmationDialog component, standard yes, no, cancel confirmation dialog.
 *
 * @param title title as string
 * @param message message as string
 * @param positiveButtonText positive button string default yes
 * @param negativeButtonText negative button string default no
 * @param neutralButtonText neutral button string default cancel
 * @param positiveAction positive button action
 * @param negativeAction optional negative button action
 * @param neutralAction optional neutral button action
 * @param positiveActionColor text color optional of positive button or default accent theme used
 * @param negativeActionColor text color optional of negative button or default accent theme used
 * @param neutralActionColor text color optional of neutral button or default accent theme used
 * @param iconRes icon drawable resource (not displayed)
 * @param onDismissRequest dialog dismiss callback
 */
@Composable
fun HuiConfirmationDialog(
    title: String,
    message: String,
    positiveButtonText: String = stringResource(R.string.hui_yes_common),
    negativeButtonText: String = stringResource(R.string.hui_no_common),
    neutralButtonText: String = stringResource(R.string.hui_cancel_common),
    positiveAction: () -> Unit,
    negativeAction: (() -> Unit)? = null,
    neutralAction: (() -> Unit)? = null,
    positiveActionColor: Color = HuiTheme.colors.brand.brandAccent80,
    negativeActionColor: Color = HuiTheme.colors.brand.brandAccent80,
    neutralActionColor: Color = HuiTheme.colors.brand.brandAccent80,
    @DrawableRes iconRes: Int = 0,
    onDismissRequest: () -> Unit
) {
    // All three texts default to non-null strings, so a button shows exactly when its action is
    // given. The positive button is always shown because positiveAction is required.
    HuiDialog(
        title = title,
        message = message,
        positiveButtonText = positiveButtonText,
        negativeButtonText = negativeButtonText,
        neutralButtonText = neutralButtonText,
        negativeAction = negativeAction,
        neutralAction = neutralAction,
        onDismissRequest = onDismissRequest,
        positiveAction = positiveAction,
        positiveActionColor = positiveActionColor,
        negativeActionColor = negativeActionColor,
        neutralActionColor = neutralActionColor,
        iconRes = iconRes
    )
}

@Preview
@Composable
fun HuiConfirmationDialog_Preview(
    visibilityState: MutableState<Boolean> = mutableStateOf(value = true),
) {
    val visible = remember { visibilityState }
    HuiPreviewTheme {
        if (visible.value) {
            // Every callback flips visible, so any button or a dismiss closes the preview dialog.
            HuiConfirmationDialog(
                title = "Title",
                message = "Message",
                positiveAction = { visible.value = !visible.value },
                negativeAction = { visible.value = !visible.value },
                neutralAction = { visible.value = !visible.value },
                onDismissRequest = { visible.value = !visible.value }
            )
        }
    }
}

/**
 * HuiCloseConfirmationDialog component.
 *
 * @param title title as string
 * @param message message as string
 * @param positiveButtonText positive button string default discard
 * @param negativeButtonText negative button string default cancel
 * @param positiveAction positive button action
 * @param negativeAction optional negative button action
 * @param neutralAction not used for dialog
 * @param positiveActionColor text color optional of positive button or default danger theme used
 * @param negativeActionColor text color optional of negative button or default accent theme used
 * @param iconRes icon drawable resource (not displayed)
 * @param onDismissRequest dialog dismiss callback
 */
@Composable
fun HuiCloseConfirmationDialog(
    title: String = stringResource(R.string.hui_entry_discard_data_title_common),
    message: String = stringResource(R.string.hui_entry_discard_data_message_common),
    positiveButtonText: String = stringResource(R.string.hui_entry_discard_data_yes_label_common),
    negativeButtonText: String = stringResource(R.string.hui_cancel_common),
    positiveAction: () -> Unit,
    negativeAction: (() -> Unit)? = null,
    neutralAction: (() -> Unit)? = null,
    positiveActionColor: Color = HuiTheme.colors.signal.danger70,
    negativeActionColor: Color = HuiTheme.colors.brand.brandAccent80,
    @DrawableRes iconRes: Int = 0,
    onDismissRequest: () -> Unit = {},
) {
    // No neutralButtonText is passed here, so HuiDialog's null default applies. The neutral button
    // therefore never shows, even when neutralAction is set. The neutral color also falls back to
    // HuiDialog's default.
    HuiDialog(
        title = title,
        message = message,
        positiveButtonText = positiveButtonText,
        negativeButtonText = negativeButtonText,
        negativeAction = negativeAction,
        neutralAction = neutralAction,
        onDismissRequest = onDismissRequest,
        positiveAction = positiveAction,
        positiveActionColor = positiveActionColor,
        negativeActionColor = negativeActionColor,
        iconRes = iconRes
    )
}

@Preview
@Composable
fun HuiCloseConfirmationDialog_Preview(
    visibilityState: MutableState<Boolean> = mutableStateOf(value = true),
) {
    val visible = remember { visibilityState }
    HuiPreviewTheme {
        if (visible.value) {
            // Only the callbacks are given, so the preview shows the default discard title,
            // message and button labels.
            HuiCloseConfirmationDialog(
                positiveAction = { visible.value = !visible.value },
                negativeAction = { visible.value = !visible.value },
                onDismissRequest = { visible.value = !visible.value }
            )
        }
    }
}

/** The message a [HuiDialog] shows, exposed to tests through the semantics tree. */
val HuiDialogMessage = SemanticsPropertyKey<String?>("HuiDialogMessage")

var SemanticsPropertyReceiver.huiDialogMessage by HuiDialogMessage
