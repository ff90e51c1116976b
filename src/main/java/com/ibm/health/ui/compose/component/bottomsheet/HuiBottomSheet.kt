package com.ibm.health.ui.compose.component.bottomsheet

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ibm.health.ui.compose.common.HuiFocusOrderManager
import com.ibm.health.ui.compose.common.huiFocus
import com.ibm.health.ui.compose.common.isCompactHeight
import com.ibm.health.ui.compose.common.isCompactWidth
import com.ibm.health.ui.compose.component.dialog.HuiCloseConfirmationDialog
import com.ibm.health.ui.compose.component.header.enableAccessibilityWithDelay
import com.ibm.health.ui.compose.extensions.defaultHorizontalPadding
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.huiTestTag
import com.ibm.ibmhealth_ui_common.R

val defaultRightButton: (@Composable () -> Unit)? = null
const val defaultSecondaryButton = false
const val defaultShowCloseButton = true
const val defaultShowOkButton = true
val defaultLeftButtonConfig: LeftButtonConfig = LeftButtonConfig.BackAction()
/**
 * Derived once from the default left config. It is true because that default is a BackAction.
 */
val defaultShowBackButton = defaultLeftButtonConfig is LeftButtonConfig.BackAction
/**
 * False, because there is no default right button. As a result, the default focus order includes a
 * left button and no right button.
 */
val defaultShowRightButton = defaultRightButton != null

/**
 * Focus identifier of the left button, depending on whether it is a back button
 */
fun LeftButtonConfig.leftButtonFocusIdentifier(): String =
    leftButtonFocusIdentifier(shouldShowBackButton())

/**
 * The composable slot of the left button: a back button running [confirmedBackAction]
 * for [LeftButtonConfig.BackAction], the configured block otherwise
 */
fun LeftButtonConfig.leftButtonSlot(
    focusOrderManager: HuiFocusOrderManager,
    confirmedBackAction: () -> Unit
): @Composable () -> Unit =
    if (!shouldShowBackButton()) {
        (this as LeftButtonConfig.Composable).block
    } else {
        {
            // The back button goes through confirmedBackAction, so a configured back confirmation
            // dialog is shown before the back action runs.
            HuiBottomSheetBackButton(
                focusOrderManager = focusOrderManager,
                onBack = { confirmedBackAction() }
            )
        }
    }

/**
 * Creates the default [HuiFocusOrderManager] of the bottom sheet
 */
@Composable
fun defaultFocusOrderManager(
    showCloseButton: Boolean = defaultShowCloseButton,
    showBackButton: Boolean = defaultShowBackButton,
    showLeftButton: Boolean = !defaultShowRightButton,
    showRightButton: Boolean = defaultShowRightButton,
    showOkButton: Boolean = defaultShowOkButton,
    showSecondaryButton: Boolean = false
): HuiFocusOrderManager =
    HuiFocusOrderManager(
        HuiBottomSheetFocusRequesters.createList(
            compactHeight = isCompactHeight(),
            showCloseButton = showCloseButton,
            showLeftButton = showLeftButton,
            showBackButton = showBackButton,
            showRightButton = showRightButton,
            showOkButton = showOkButton,
            showSecondaryButton = showSecondaryButton
        )
    )

/**
 * Only BackAction counts as a back button. leftButtonSlot treats every other config as
 * LeftButtonConfig.Composable.
 */
fun LeftButtonConfig.shouldShowBackButton(): Boolean = this is LeftButtonConfig.BackAction

/**
 * Creates [ConfirmationDialogOptions], by default for discarding entered data
 */
@Composable
fun confirmationDialogOptions(
    title: String = stringResource(R.string.hui_entry_discard_data_title_common),
    message: String = stringResource(R.string.hui_entry_discard_data_message_common),
    positiveButtonText: String = stringResource(R.string.hui_entry_discard_data_yes_label_common),
    negativeButtonText: String = stringResource(R.string.hui_cancel_common),
    positiveActionColor: Color = HuiTheme.colors.signal.danger70,
    negativeActionColor: Color = HuiTheme.colors.brand.brandAccent80,
    iconRes: Int = 0
): ConfirmationDialogOptions =
    ConfirmationDialogOptions(
        title,
        message,
        positiveButtonText,
        negativeButtonText,
        positiveActionColor,
        negativeActionColor,
        iconRes
    )

/**
 * A Bottom Sheet
 *
 * @param modifier The modifier to apply to this layout
 * @param title title to be displayed
 * @param subtitle displays an additional line of text below the title (optional)
 * @param headerBackgroundPainter painter of [Image] drawable of resources to be used as a header background (optional)
 * @param headerBackgroundDescription content description for header [Image] accessibility use (optional)
 * @param showCloseButton shows the close button
 * @param onCloseConfirmationOptions shows a confirmation alert based on [ConfirmationDialogOptions] attributes
 *        on close clicked. Use `null` if a confirmation alert is not expected. If null, the sheet will be closed
 *        immediately when close is clicked (optional)
 * @param onBackPressConfirmationOptions shows a confirmation alert based on [ConfirmationDialogOptions] attributes
 *        on back pressed/back clicked. Use `null` if a confirmation alert is not expected. If null, back action
 *        will be applied immediately (optional) [leftButtonConfig] is required.
 * @param closeAction will launch when user clicked on a close button
 * @param okButtonText text for the ok button
 * @param okButtonVisible shows OK button in bottom sheet
 * @param okButtonClickLabel a11y label for ok_button (optional)
 * @param okButtonEnabled enables OK button
 * @param okButtonAction will launch when user clicked on the ok button
 * @param secondaryButtonText text used by the secondary button (optional)
 * @param secondaryButtonVisible enables secondary button in bottom sheet (optional)
 * @param secondaryButtonClickLabel a11y label for the secondary button (optional)
 * @param secondaryButtonAction will launch when user clicked on the secondary button (optional)
 * @param leftButtonConfig the left button configuration options (optional)
 * @param rightButton the right button (optional)
 * @param fullScreen [Boolean] if true, the bottom sheet will use full height (optional)
 * @param focusOrderManager [HuiFocusOrderManager] instance (optional)
 * @param content main content of the bottom sheet
 *
 * @see HuiFocusOrderManager
 * @see HuiBottomSheetFocusRequesters
 * @see ConfirmationDialogOptions
 */
@SuppressLint("CheckResult")
@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@Suppress("ComplexMethod", "LongMethod")
@Composable
fun HuiBottomSheet(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    headerBackgroundPainter: Painter? = null,
    headerBackgroundDescription: String? = null,
    showCloseButton: Boolean = defaultShowCloseButton,
    onCloseConfirmationOptions: ConfirmationDialogOptions? = null,
    onBackPressConfirmationOptions: ConfirmationDialogOptions? = null,
    closeAction: () -> Unit = {},
    okButtonText: String = "",
    okButtonVisible: Boolean = defaultShowOkButton,
    okButtonClickLabel: String? = null,
    okButtonEnabled: Boolean = true,
    okButtonAction: () -> Unit = {},
    secondaryButtonText: String = "",
    secondaryButtonVisible: Boolean = defaultSecondaryButton,
    secondaryButtonClickLabel: String? = null,
    secondaryButtonEnabled: Boolean = true,
    secondaryButtonAction: () -> Unit = {},
    leftButtonConfig: LeftButtonConfig? = defaultLeftButtonConfig,
    rightButton: (@Composable () -> Unit)? = defaultRightButton,
    fullScreen: Boolean = false,
    focusOrderManager: HuiFocusOrderManager = defaultFocusOrderManager(
        showCloseButton = showCloseButton,
        showBackButton = leftButtonConfig?.shouldShowBackButton() == true,
        showLeftButton = leftButtonConfig != null,
        showRightButton = rightButton != null,
        showOkButton = okButtonVisible && okButtonEnabled
    ),
    content: @Composable () -> Unit = {}
) {
    // screen density, used to convert the header height between px and dp
    val density =
        with(Density(LocalContext.current)) {
            // Density built from the context's display metrics, not from the composition's
            // LocalDensity.
            this.density
        }

    // keep track (with state) of confirmation dialog options, must be init as null
    val confirmationDialogOptionsState = rememberSaveable {
        // Saveable so an open confirmation dialog survives recreation. Whatever is stored here
        // must be storable in a Bundle for state saving to work.
        mutableStateOf<ConfirmationDialogOptions?>(null)
    }

    // keep track (with state) of confirmation dialog confirmed action
    val confirmationDialogActionState = rememberSaveable {
        // Records which action opened the dialog. It is never reset, only overwritten the next
        // time a dialog is requested.
        mutableStateOf<ConfirmationDialogAction?>(null)
    }

    // keep track of the title's top position
    // will be used to determine opacity of the header
    // as we scroll content
    val titleTop = remember {
        mutableStateOf(0f)
    }

    // keep track of the header height (in px)
    // will help us adjust scrolling content position
    // since the header floats over the scrolling content
    val headerHeight = remember {
        // A starting guess of 64 dp converted to px, used until onSizeChanged reports the real
        // header height. At density 2.75 this is 176 px.
        mutableStateOf((64 * density).toInt())
    }

    // buttons are anchored at the bottom unless device height is compact
    val buttonsAnchoredAtBottom = isCompactHeight().not()

    // padding of the button panel depends on the device height
    val okButtonContainerPadding =
        if (isCompactHeight()) {
            // The same padding is also used as the header's end padding, so the header and the
            // buttons line up.
            HuiTheme.dimens.tripleHalf
        } else {
            HuiTheme.dimens.oneHalf
        }

    // apply default horizontal padding (to content and header)
    val horizontalPadding = defaultHorizontalPadding()

    // With confirmation options, closing is deferred. The action is recorded first, and then
    // setting the options (no longer null) shows the dialog. Without options, closeAction runs
    // immediately.
    val confirmedCloseAction = {
        if (onCloseConfirmationOptions != null) {
            confirmationDialogActionState.value = ConfirmationDialogAction.Close
            confirmationDialogOptionsState.value = onCloseConfirmationOptions
        } else {
            closeAction()
        }
    }

    // Without confirmation options, only a BackAction left button has anything to run. A
    // composable left button or no left button makes back a no-op.
    val confirmedBackAction = {
        if (onBackPressConfirmationOptions != null) {
            confirmationDialogActionState.value = ConfirmationDialogAction.Back
            confirmationDialogOptionsState.value = onBackPressConfirmationOptions
        } else {
            when (leftButtonConfig) {
                is LeftButtonConfig.BackAction -> {
                    leftButtonConfig.action()
                }
                is LeftButtonConfig.Composable -> {
                    // a composable left button has no back action
                }
                else -> {
                    // no left button, nothing to do
                }
            }
        }
    }

    // While the sheet is composed, it consumes every system back press. Back falls through to the
    // close flow whenever the left button is not a BackAction, including when there is no left
    // button.
    BackHandler {
        // back runs the back action when there is one, close otherwise
        if (leftButtonConfig is LeftButtonConfig.BackAction) {
            confirmedBackAction()
        } else {
            confirmedCloseAction()
        }
    }

    // handle dismiss action
    HuiBottomSheetDismissHandler(onDismiss = { confirmedCloseAction() })

    // enable scrolling capability of main content container
    val scrollState = rememberScrollState()

    // sheet background
    val backgroundModifier = if (fullScreen) {
        Modifier
            .background(HuiTheme.colors.background.backgroundSecondary)
            .fillMaxHeight()
    } else {
        Modifier
            .background(HuiTheme.colors.background.backgroundSecondary)
    }

    // Box children are drawn in order, so the header and the anchored button panel, added after
    // the Column, are drawn on top of the scrolling content.
    Box(modifier = backgroundModifier, contentAlignment = Alignment.TopStart) {
        // margin top to scrolling content as we know header height
        val scrollingContentModifier = if (
            headerBackgroundPainter != null && isCompactWidth()
        ) {
            // With a header image on compact width, the image itself is the top of the scrolling
            // content. The header floats over it and is transparent until the user scrolls, so no
            // top padding is added.
            Modifier
        } else {
            // Converts the header height from px back to dp. For example, 176 px at density 2.75
            // gives 64 dp, so the content starts right below the floating header.
            Modifier.padding(
                top = (headerHeight.value / density).dp
            )
        }

        // scroll content
        Column(
            modifier =
                scrollingContentModifier
                    .verticalScroll(scrollState)
                    .huiFocus(focusOrderManager, "HuiBottomSheet.Content", false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // title, subtitle and header image are only rendered
            // in the scrolling content on compact width
            if (isCompactWidth()) {
                // display header image
                headerBackgroundPainter?.apply {
                    Image(
                        painter = this,
                        contentDescription = headerBackgroundDescription,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1.47f),
                        contentScale = ContentScale.Crop
                    )
                }

                // space between image and title
                Spacer(
                    modifier =
                        Modifier.height(
                            if (headerBackgroundPainter == null) {
                                HuiTheme.dimens.one
                            } else {
                                // The larger gap applies only when a header image is shown above
                                // the title.
                                HuiTheme.dimens.triple
                            }
                        )
                )

                // display the title (for compact screens)
                Text(
                    text = title.orEmpty(),
                    modifier =
                        Modifier
                            .defaultHorizontalPadding()
                            .semantics {
                                heading()
                            }
                            .onGloballyPositioned {
                                // we are interested in the y axis value
                                // let's keep track of title's top position
                                titleTop.value = it.positionInParent().y
                            },
                    color = HuiTheme.colors.background.onBackground100,
                    overflow = TextOverflow.Ellipsis,
                    style = HuiTheme.typography.h4
                )

                // The subtitle is rendered only when it is given. The title is always rendered, as
                // an empty text when it is null.
                subtitle?.let {

                    Text(
                        text = it,
                        modifier = Modifier
                            .defaultHorizontalPadding()
                            .padding(top = HuiTheme.dimens.one)
                            .semantics {
                                heading()
                            }
                            .huiTestTag("Subtitle"),
                        color = HuiTheme.colors.background.onBackground100,
                        overflow = TextOverflow.Ellipsis,
                        style = HuiTheme.typography.body2
                    )
                }
            }

            // push content
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(
                            top = HuiTheme.dimens.triple,
                            bottom =
                                if (isCompactWidth()) {
                                    HuiTheme.dimens.twelvefold
                                } else {
                                    HuiTheme.dimens.triple
                                }
                        ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // clients define how content should be organized
                content()
            }

            // place buttons at the end of the scrolling content when they are not anchored at the bottom
            if (buttonsAnchoredAtBottom.not()) {
                // In full screen, the spacer takes the remaining height so the buttons sit at the
                // bottom of the content.
                if (fullScreen) {
                    Spacer(modifier = Modifier.weight(1f))
                }
                BottomSheetButtonContainer(
                    buttonPadding = okButtonContainerPadding,
                    focusOrderManager = focusOrderManager,
                    okButtonText = okButtonText,
                    okButtonAction = okButtonAction,
                    okButtonClickLabel = okButtonClickLabel,
                    okButtonEnabled = okButtonEnabled,
                    okButtonVisible = okButtonVisible,
                    secondaryButtonText = secondaryButtonText,
                    secondaryButtonVisible = secondaryButtonVisible,
                    secondaryButtonClickLabel = secondaryButtonClickLabel,
                    secondaryButtonEnabled = secondaryButtonEnabled,
                    secondaryButtonAction = secondaryButtonAction,
                    leftButtonConfig = leftButtonConfig,
                    confirmedBackAction = confirmedBackAction,
                    rightButton = rightButton
                )
            }
        }

        // float the header on top of the scrolling content
        // keep track of the header height so we can calculate the scrolling content position accordingly

        // opacity of the header, growing as the content scrolls the title towards the top
        val medOrLargeHeaderOpacity =
            // the fraction is the scroll state value divided by the title's top position
            // above 0.9 the header is fully opaque, below 0.7 fully transparent
            if (titleTop.value != 0f) {
                // The fraction compares how far the content has scrolled with the title's distance
                // from the top. With the title at 200 px and 160 px scrolled, the fraction is 0.8
                // and the header opacity is (0.8 - 0.7) * 5 = 0.5. At 140 px or less it is 0. From
                // 180 px on it is 1.
                val scrollingFraction = scrollState.value / titleTop.value
                when {
                    scrollingFraction <= 0.7 -> 0f
                    // Multiplying by 5 stretches the 0.2-wide range 0.7..0.9 to 0..1, so the
                    // opacity is continuous at both ends.
                    scrollingFraction in 0.7f..0.9f -> {
                        // animate linearly to 1f
                        // when scrolling over the defined range
                        (scrollingFraction - 0.7f) * 5
                    }
                    else -> 1f
                }
            } else {
                // The title's top stays 0 before the title has been laid out, when it is not
                // rendered in the scrolling content (non-compact width), or when it really sits at
                // y 0. Then the header simply switches to opaque as soon as anything has been
                // scrolled.
                if (scrollState.value > 0) {
                    1f
                } else {
                    0f
                }
            }

        // The shadow appears only once the header is fully opaque, so a half-transparent header
        // never casts one.
        val shadowSize =
            if (medOrLargeHeaderOpacity >= 1f) {
                4.dp
            } else {
                0.dp
            }

        // Only the background's alpha follows the scroll opacity. The header content gets the same
        // value separately through BottomSheetHeader's alpha.
        Surface(
            color = HuiTheme.colors.background.backgroundSecondary.copy(medOrLargeHeaderOpacity),
            elevation = shadowSize
        ) {
            // The caller's modifier is applied to the header row, not to the sheet as a whole.
            // onSizeChanged stores the measured height in px, which drives the top padding of the
            // scrolling content.
            val headerModifier =
                modifier
                    .fillMaxWidth()
                    .padding(
                        start = horizontalPadding,
                        top =
                            // extra top margin on compact height
                            if (isCompactHeight()) {
                                HuiTheme.dimens.double
                            } else {
                                0.dp
                            },
                        end = okButtonContainerPadding
                    )
                    .offset(
                        x = (if (isCompactHeight()) HuiTheme.dimens.oneHalf else 0.dp) * -1
                    )
                    .onSizeChanged { headerHeight.value = it.height }

            Row(
                modifier = headerModifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The header shows the left button only on compact height. Otherwise it is left
                // out of the header.
                val headerLeftButtonConfig =
                    if (leftButtonConfig != null && isCompactHeight()) {
                        leftButtonConfig
                    } else {
                        null
                    }
                BottomSheetHeader(
                    focusOrderManager = focusOrderManager,
                    title = title,
                    subtitle = subtitle,
                    titleAlpha = medOrLargeHeaderOpacity,
                    showCloseButton = showCloseButton,
                    closeAction = confirmedCloseAction,
                    leftButton = headerLeftButtonConfig?.leftButtonSlot(
                        focusOrderManager,
                        confirmedBackAction
                    )
                )
            }
        }

        // float the bottom panel on top of the scrolling content when buttons are anchored at the bottom
        if (buttonsAnchoredAtBottom) {
            // Aligned to the bottom of the sheet. It is drawn over the scrolling content, and the
            // content's bottom padding leaves room beneath it.
            BottomSheetButtonContainer(
                modifier =
                    Modifier
                        .align(alignment = Alignment.BottomCenter),
                buttonPadding = okButtonContainerPadding,
                focusOrderManager = focusOrderManager,
                okButtonText = okButtonText,
                okButtonAction = okButtonAction,
                okButtonClickLabel = okButtonClickLabel,
                okButtonEnabled = okButtonEnabled,
                okButtonVisible = okButtonVisible,
                secondaryButtonText = secondaryButtonText,
                secondaryButtonVisible = secondaryButtonVisible,
                secondaryButtonClickLabel = secondaryButtonClickLabel,
                secondaryButtonEnabled = secondaryButtonEnabled,
                secondaryButtonAction = secondaryButtonAction,
                leftButtonConfig = leftButtonConfig,
                confirmedBackAction = confirmedBackAction,
                rightButton = rightButton
            )
        }
    }

    // show confirmation dialog if needed
    confirmationDialogOptionsState.value?.apply {
        // The action is resolved when the dialog is shown. Back runs the left button's action only
        // if the config is still a BackAction; in every other case it confirms closeAction.
        val confirmedAction =
            if (confirmationDialogActionState.value == ConfirmationDialogAction.Back &&
                leftButtonConfig is LeftButtonConfig.BackAction
            ) {
                leftButtonConfig.action
            } else {
                closeAction
            }
        // All three outcomes set the options back to null, which removes the dialog. Only the
        // positive button runs the confirmed action, and it does so before the dialog is cleared.
        HuiCloseConfirmationDialog(
            title = this.title ?: stringResource(R.string.hui_entry_discard_data_title_common),
            message = this.message,
            positiveButtonText = this.positiveButtonText,
            negativeButtonText = this.negativeButtonText ?: stringResource(R.string.hui_cancel_common),
            positiveAction = {
                confirmedAction()
                confirmationDialogOptionsState.value = null
            },
            negativeAction = {
                confirmationDialogOptionsState.value = null
            },
            positiveActionColor = this.positiveActionColor,
            negativeActionColor = this.negativeActionColor,
            iconRes = this.iconRes,
            onDismissRequest = {
                confirmationDialogOptionsState.value = null
            }
        )
    }
}

/**
 * The button panel shared by both layouts: floating at the bottom of the sheet, or placed at the
 * end of the scrolling content on compact height.
 */
@Suppress("LongParameterList")
@Composable
private fun BottomSheetButtonContainer(
    modifier: Modifier = Modifier,
    buttonPadding: Dp,
    focusOrderManager: HuiFocusOrderManager,
    okButtonText: String,
    okButtonAction: () -> Unit,
    okButtonClickLabel: String?,
    okButtonEnabled: Boolean,
    okButtonVisible: Boolean,
    secondaryButtonText: String = "",
    secondaryButtonVisible: Boolean = defaultSecondaryButton,
    secondaryButtonClickLabel: String? = null,
    secondaryButtonEnabled: Boolean = true,
    secondaryButtonAction: () -> Unit = {},
    leftButtonConfig: LeftButtonConfig?,
    confirmedBackAction: () -> Unit,
    rightButton: (@Composable () -> Unit)?
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .enableAccessibilityWithDelay(),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The gradient fades from transparent to the sheet background, so content scrolling
        // underneath fades out behind the buttons.
        val buttonsModifier =
            Modifier
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color.Transparent,
                            HuiTheme.colors.background.backgroundSecondary
                        )
                    )
                )
                .padding(
                    start = buttonPadding,
                    top =
                        if (isCompactWidth()) {
                            HuiTheme.dimens.doubleHalf
                        } else {
                            HuiTheme.dimens.zero
                        },
                    end = buttonPadding,
                    bottom = HuiTheme.dimens.doubleHalf
                )
        BottomSheetButtons(
            modifier = buttonsModifier,
            focusOrderManager = focusOrderManager,
            okButtonText = okButtonText,
            okButtonClickLabel = okButtonClickLabel,
            okButtonAction = okButtonAction,
            okButtonEnabled = okButtonEnabled,
            okButtonVisible = okButtonVisible,
            secondaryButtonText = secondaryButtonText,
            secondaryButtonVisible = secondaryButtonVisible,
            secondaryButtonClickLabel = secondaryButtonClickLabel,
            secondaryButtonEnabled = secondaryButtonEnabled,
            secondaryButtonAction = secondaryButtonAction,
            leftButton = leftButtonConfig?.let {
                // Pairs the left button slot with the focus identifier that matches its kind, back
                // button or composable block.
                LeftButtonDefinition(
                    it.leftButtonSlot(
                        focusOrderManager,
                        confirmedBackAction
                    ),
                    it.leftButtonFocusIdentifier()
                )
            },
            rightButton = rightButton
        )
    }
}

/**
 * The identifier differs for a back button and a composable left button. Its default follows the
 * default left config, which is a BackAction.
 */
private fun leftButtonFocusIdentifier(showBackButton: Boolean = defaultShowBackButton): String =
    if (showBackButton) "HuiBottomSheet.BackButton" else "HuiBottomSheet.LeftButton"
