/*
 * Shows a confirmation screen before the new recovery key migration and reports the user's choice
 * as a screen result. Continue sets a Unit result. The close button and the system back press both
 * set a failure with ExitScreenFlowException, so the caller sees those two exits as the same. The
 * fragment only wires these callbacks into a stateless Compose function, and a preview renders
 * that function with no-op callbacks.
 */
package com.ibm.health.ega.ui.login.migration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import com.ibm.health.common.ui.navigation.ExitScreenFlowException
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.compose.HuiComposeView
import com.ibm.health.ui.navigation.ScreenResultType
import com.ibm.health.ui.navigation.setScreenFailure
import com.ibm.health.ui.navigation.setScreenResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.ibm.health.ega.ui.R
import com.ibm.health.ui.compose.component.button.HuiButton
import com.ibm.health.ui.compose.component.button.HuiCloseButton
import com.ibm.health.ui.compose.component.card.HuiInfoCard
import com.ibm.health.ui.compose.component.card.HuiInfoCardType
import com.ibm.health.ui.compose.component.header.HuiScaffold
import com.ibm.health.ui.compose.extensions.defaultContentPadding
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.huiTestTag

/**
 * Confirmation screen for the new recovery key migration. Back press and cancel exit the screen flow.
 */
class NewRecoveryKeyConfirmFragment : CommonBaseFragment(), ScreenResultType<Unit> {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered with the fragment as lifecycle owner, so the callback works only while this
        // fragment is started and is dropped when it is destroyed; nothing is registered if no
        // activity is attached.
        activity?.onBackPressedDispatcher?.addCallback(
            this@NewRecoveryKeyConfirmFragment
        ) {
            // The enabled callback consumes the back press, so default back navigation does not
            // happen; the flow is ended through the failure instead.
            setScreenFailure(ExitScreenFlowException())
        }
        // The first lambda is the continue action and the second the abort action, matching the
        // parameter order of the content function.
        return HuiComposeView {
            NewRecoveryKeyConfirmContent(
                { setScreenResult(Unit) },
                { setScreenFailure(ExitScreenFlowException()) }
            )
        }
    }
}

/**
 * Holds no state and gets both actions from the caller. It lays out a titled scaffold with a close
 * button, then a column with a warning card, a centered body text and a primary button.
 */
@Composable
private fun NewRecoveryKeyConfirmContent(
    onContinueClicked: () -> Unit,
    onAbortClicked: () -> Unit
) {
    HuiScaffold(
        title = stringResource(R.string.ega_registration_request_for_new_keychange_title),
        end = {
            HuiCloseButton(
                tint = HuiTheme.colors.brand.onBrandBase,
                onClick = onAbortClicked
            )
        },
        content = {
            Column(
                Modifier
                    .defaultContentPadding(top = 0.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                HuiInfoCard(
                    type = HuiInfoCardType.Warning,
                    modifier = Modifier.padding(top = HuiTheme.dimens.triple)
                ) {
                    Text(text = stringResource(id = R.string.ega_registration_request_for_new_keychange_message))
                }
                Text(
                    text = stringResource(R.string.ega_registration_request_for_new_keychange_message),
                    modifier = Modifier.padding(top = HuiTheme.dimens.triple),
                    textAlign = TextAlign.Center,
                    style = HuiTheme.typography.body2
                )
                // The column aligns children to the start, so the button is centered on its own;
                // the "Continue" test tag lets UI tests find it.
                HuiButton.Primary(
                    label = stringResource(R.string.ega_registration_request_for_new_keychange_button),
                    onClick = onContinueClicked,
                    modifier = Modifier
                        .huiTestTag("Continue")
                        .align(Alignment.CenterHorizontally)
                        .padding(top = HuiTheme.dimens.sixfold)
                )
            }
        }
    )
}

/**
 * Renders the content in the preview theme with empty callbacks, so both buttons do nothing there.
 */
@Preview(showBackground = true)
@Composable
fun NewRecoveryKeyConfirmContent_Preview() {
    HuiPreviewTheme {
        NewRecoveryKeyConfirmContent({}, {})
    }
}
