/*
 * Shows a hint as a bottom sheet with an icon, a message and a checkbox for switching the hint
 * off, and returns whether the user confirmed it. The screen class builds a view model keyed by
 * the hint id and collects its checkbox state. It passes that state and the callbacks into a
 * stateless content composable, which only draws the sheet and forwards events. A toggled checkbox
 * is held in the view model and submitted only when OK is pressed; closing or going back leaves it
 * unsubmitted and returns false.
 */
package com.ibm.health.ui.hints

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.ibm.health.ui.compose.common.isCompactHeight
import com.ibm.health.ui.navigation.HuiScreenWithResult
import com.ibm.health.ui.navigation.setScreenResult
import com.ibm.health.ui.viewmodel.buildReactiveState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.ibm.health.ui.compose.component.bottomsheet.HuiBottomSheet
import com.ibm.health.ui.compose.component.bottomsheet.LeftButtonConfig
import com.ibm.health.ui.compose.component.checkbox.CheckboxIconShape
import com.ibm.health.ui.compose.component.checkbox.HuiLeadingCheckbox
import com.ibm.health.ui.compose.extensions.defaultHorizontalPadding
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.huiTestTag

/**
 * The Boolean screen result is true after OK and false after close or back.
 */
class HuiDeactivatableHintBottomSheet(private val args: HuiDeactivatableHintBottomSheetNav) :
    HuiScreenWithResult<Boolean> {

    @Composable
    override fun Content() {
        val vm = buildReactiveState {
            HuiDeactivatableHintViewModel(scope, args.options.hintId)
        }

        // Collecting as state makes the sheet recompose on each value the view model emits, so the
        // checkbox always shows the view model's value, not a local copy.
        val checkBoxState by vm.hintDeactivated.collectAsState()

        // In okAction the checkbox choice is submitted before the result is set, so it is sent
        // before the screen reports true. closeAction only sets false. Layout follows compact
        // height, so a short landscape window gets the side-by-side layout.
        HuiDeactivatableHintBottomSheet_Content(
            args.options,
            checkBoxState,
            vm::onCheckBoxChanged,
            okAction = {
                vm.submitCheckBoxState()
                setScreenResult(true)
            },
            closeAction = { setScreenResult(false) },
            isLandscape = isCompactHeight()
        )
    }
}

/**
 * The caller owns the checkbox value: the checkbox shows only checkBoxChecked, so a tap changes
 * nothing visible unless onCheckBoxChanged leads to a new value being passed in.
 */
@ExperimentalMaterialApi
@Composable
fun HuiDeactivatableHintBottomSheet_Content(
    options: DeactivatableHintOptions,
    checkBoxChecked: Boolean,
    onCheckBoxChanged: (checked: Boolean) -> Unit,
    okAction: () -> Unit,
    closeAction: () -> Unit,
    isLandscape: Boolean,
) {
    // The back button, shown only when showBackButton is set, reuses closeAction, so back and
    // close give the same result.
    HuiBottomSheet(
        title = stringResource(options.titleRes),
        okButtonText = stringResource(options.callToActionRes),
        leftButtonConfig = if (options.showBackButton) LeftButtonConfig.BackAction(closeAction) else null,
        closeAction = closeAction,
        okButtonAction = okAction,
    ) {
        // In landscape the icon sits beside the text, otherwise above it
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultHorizontalPadding(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Exactly one of the two Image calls runs: this one beside the column in landscape, or
            // the one inside the column otherwise.
            if (isLandscape) {
                Image(
                    painter = painterResource(id = options.iconRes),
                    contentDescription = null,
                    modifier = Modifier.wrapContentSize()
                )
            }
            // In landscape the triple start padding separates the text from the icon on its left.
            // In portrait the icon sits inside the column, so the padding is zero.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = if (isLandscape) HuiTheme.dimens.triple else HuiTheme.dimens.zero
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (!isLandscape) {
                    Image(
                        painter = painterResource(id = options.iconRes),
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                    )
                }
                // The top padding is triple in portrait to leave space below the icon above the
                // message, and zero in landscape, where the message starts the column.
                Text(
                    text = stringResource(options.messageRes),
                    modifier = Modifier.padding(
                        top = if (isLandscape) HuiTheme.dimens.zero else HuiTheme.dimens.triple
                    ),
                    style = HuiTheme.typography.body2,
                )
                Text(
                    text = stringResource(options.checkBoxHintRes),
                    modifier = Modifier.padding(top = HuiTheme.dimens.triple),
                    style = HuiTheme.typography.body2,
                )
                // Anything that selects this checkbox by its tag string must be changed if the tag
                // changes.
                HuiLeadingCheckbox(
                    label = stringResource(options.checkBoxLabelRes),
                    checked = checkBoxChecked,
                    onCheckedChange = onCheckBoxChanged,
                    modifier = Modifier
                        .padding(top = HuiTheme.dimens.triple)
                        .huiTestTag(tag = "HuiDeactivatableHintCheckBox"),
                    shape = CheckboxIconShape.Square
                )
            }
        }
    }
}

/**
 * The preview device is 640 by 360 dp, but isLandscape is false, so it shows the portrait layout
 * at that size.
 */
@Preview(showBackground = true, device = "spec:shape=Normal,width=640,height=360,unit=dp,dpi=480")
@ExperimentalMaterialApi
@Composable
fun OgrOneValueInputBottomSheet_Preview() {
    HuiPreviewTheme(false) {
        HuiDeactivatableHintBottomSheet_Content(
            options = MockOptions(),
            onCheckBoxChanged = {},
            isLandscape = false,
            closeAction = {},
            okAction = {},
            checkBoxChecked = false
        )
    }
}
