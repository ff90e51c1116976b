/*
 * Shows a HuiScreen, built from a ComposeBottomScreenFragmentNav, inside a fragment as a swipeable
 * bottom sheet over a backdrop that blocks clicks. The fragment builds the screen from its
 * arguments, provides the navigator and itself through composition locals, and wraps the content
 * in HuiBottomSheetContainer. The container keeps one SwipeableState with three anchors, which
 * both sheet drags and nested scrolls from the content move. A backdrop tap, or an animation that
 * ends at COLLAPSED or POPPED, asks the dismiss callback registry whether to pop overlays or to
 * return to EXPANDED. In test mode the backdrop, swiping and focus handling are left out.
 */
package com.ibm.health.common.navigation.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.fragment.app.Fragment
import com.ibm.health.common.navigation.android.SheetPaneNavigation
import com.ibm.health.common.navigation.android.compose.HuiScreen
import com.ibm.health.common.navigation.android.compose.LocalFragment
import com.ibm.health.common.navigation.android.compose.LocalNavigator
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.common.navigation.android.getAllowBack
import com.ibm.health.common.navigation.android.getArgs
import com.ibm.health.ui.compose.EnsureViewTreeLifecycleOwnerView
import com.ibm.health.ui.compose.HuiComposeView
import com.ibm.health.ui.util.updateFragmentsFocusability
import com.ibm.health.ui.compose.component.button.WithAllowBack
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import com.ibm.health.common.annotations.Continue
import com.ibm.health.ui.compose.common.isCompactHeight
import com.ibm.health.ui.compose.component.bottomsheet.HuiBottomSheetDismissCallbackRegistry
import com.ibm.health.ui.compose.component.bottomsheet.HuiBottomSheetState
import com.ibm.health.ui.compose.component.bottomsheet.LocalHuiBottomSheetDismissCallbackRegistry
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.LocalTestMode
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Fragment host whose whole view is one Compose tree; it is meant to be reached through
 * ComposeBottomScreenFragmentNav, which names it as its fragment class.
 */
class ComposeBottomSheetFragment : Fragment(), SheetPaneNavigation {
    /**
     * Read once on first use and cached for the fragment's lifetime; screen and onCreateView
     * depend on it.
     */
    val args: ComposeBottomScreenFragmentNav by lazy {
        this.getArgs()
    }

    val allowBack: Boolean by lazy {
        this.getAllowBack()
    }

    /**
     * Built once per fragment instance, so recompositions and view recreation reuse the same
     * HuiScreen object.
     */
    internal val screen: HuiScreen by lazy {
        args.composeNav.build()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The returned view is both the fragment's root and the lifecycle owner wrapper; this
        // fragment is passed as owner so Compose follows the fragment's lifecycle.
        return EnsureViewTreeLifecycleOwnerView(requireContext()).apply {
            init(
                lifecycleOwner = this@ComposeBottomSheetFragment,
                composeView = this@ComposeBottomSheetFragment.HuiComposeView {
                    // findNavigator is remembered, so the lookup runs only once for each
                    // composition of this view.
                    CompositionLocalProvider(
                        LocalNavigator provides remember { this@ComposeBottomSheetFragment.findNavigator() },
                        LocalFragment provides this@ComposeBottomSheetFragment,
                    ) {
                        HuiBottomSheetContainer {
                            WithAllowBack(allowBack) {
                                screen.Content()
                            }
                        }
                    }
                },
            )
            // Makes fragment transitions animate this view group as a single unit rather than its
            // children one by one.
            setTransitionGroup(true)
        }
    }

    /**
     * updateFragmentsFocusability is rerun on resume, pause and detach, so it runs again each time
     * this sheet becomes active or stops being so.
     */
    override fun onResume() {
        super.onResume()
        this.updateFragmentsFocusability()
    }

    override fun onPause() {
        super.onPause()
        this.updateFragmentsFocusability()
    }

    override fun onDetach() {
        super.onDetach()
        this.updateFragmentsFocusability()
    }
}

/**
 * Sheet layout: a full-screen backdrop, then a bottom-aligned sheet that can be swiped down
 * between 0 and the available height. Screens inside it reach the dismiss registry through
 * LocalHuiBottomSheetDismissCallbackRegistry.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HuiBottomSheetContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {}
) {
    val navigator = LocalNavigator.current
    // Remembered so callbacks that screens register survive recomposition; confirmCloseAction
    // reads it.
    val bottomSheetDismissCallbackRegistry = remember { HuiBottomSheetDismissCallbackRegistry() }
    val isTestMode = LocalTestMode.current
    val coroutineScope = rememberCoroutineScope()
    // Starts at EXPANDED, offset 0, so the sheet first appears fully open.
    val swipeableState = rememberSwipeableState(HuiBottomSheetState.EXPANDED)
    val scrollState = rememberScrollState()
    // One requester is shared by the focusable sheet Box, the initial LaunchedEffect and the
    // dispose handler that restores focus.
    val focusRequester = remember { FocusRequester() }

    // Settle the sheet and restore focus if it is left while still animating
    if (!isTestMode && swipeableState.isAnimationRunning) {
        // With key Unit the effect is not restarted while an animation keeps running; its
        // onDispose runs when isAnimationRunning turns false on recomposition, or when the
        // container leaves composition.
        DisposableEffect(Unit) {
            onDispose {
                coroutineScope.launch { swipeableState.snapTo(swipeableState.targetValue) }
                focusRequester.requestFocus()
            }
        }
    }

    // Establish dismiss action, which conditionally uses the HuiBottomSheetDismissCallbackRegistry
    val confirmCloseAction: () -> Unit = {
        if (bottomSheetDismissCallbackRegistry.onDismiss() == Continue) {
            // The registry returned Continue, so the sheet is closed by removing the overlays from
            // the navigator.
            navigator.popOverlays()
        } else {
            // Dismissal was declined, so the sheet animates back to fully open; that animation
            // again enters the effect below, which ends in the snap branch.
            coroutineScope.launch { swipeableState.animateTo(HuiBottomSheetState.EXPANDED) }
        }
    }

    if (!isTestMode) {
        // Set focus to the bottom sheet when rendered.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

        /**
         * The background interaction blocker. This covers up the whole background
         */
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable { confirmCloseAction() }
                // Block accessibility focus in background
                .semantics { }
        )
    }

    // Remove the bottom sheet once it was swiped away
    if (!isTestMode && swipeableState.isAnimationRunning) {
        // This effect enters composition when an animation starts and is disposed when it stops.
        // Ending at COLLAPSED or POPPED runs the dismiss check; any other target snaps the sheet
        // exactly onto its anchor.
        DisposableEffect(Unit) {
            onDispose {
                // Example with maxHeightPx 800: a swipe that settles at 799 (COLLAPSED) or 800
                // (POPPED) triggers confirmCloseAction, while one that settles at 0 is snapped
                // onto EXPANDED.
                if (swipeableState.targetValue == HuiBottomSheetState.POPPED ||
                    swipeableState.targetValue == HuiBottomSheetState.COLLAPSED
                ) {
                    confirmCloseAction()
                } else {
                    coroutineScope.launch { swipeableState.snapTo(swipeableState.targetValue) }
                }
            }
        }
    }

    // Smaller top padding on screens with a compact height
    val bottomSheetHuggingPadding = if (isCompactHeight()) HuiTheme.dimens.one else HuiTheme.dimens.tripleHalf

    // The bottom sheet hugs the bottom of the screen, keeping bottomSheetHuggingPadding free at the top
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = bottomSheetHuggingPadding)
            // Block accessibility focus in background
            .semantics { }
            .focusRequester(focusRequester)
            .focusProperties {}
            .focusable(enabled = true),
        contentAlignment = Alignment.TopStart
    ) {
        // BoxWithConstraints exposes maxHeight, the height left below the top padding, which sets
        // how far the sheet can be swiped.
        BoxWithConstraints(
            modifier = Modifier
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                // Block accessibility focus in background
                .semantics { }
        ) {
            /**
             * A bottom sheet uses maxHeight to define swipe anchors
             */
            val maxHeightPx = with(LocalDensity.current) { maxHeight.toPx() }

            /**
             * A [Modifier] that allows to use the bottom sheet as scrollable and swipeable content.
             */
            val contentModifier = if (isTestMode) { modifier } else {
                // Anchors, for maxHeightPx 1000: EXPANDED at 0, COLLAPSED at 999 and POPPED at
                // 1000. The offset shifts the content down by the current swipe offset, and
                // nestedScroll is applied after it, so scrolls that the content leaves unused move
                // the same state.
                modifier
                    .swipeable(
                        state = swipeableState,
                        anchors = mapOf(
                            0f to HuiBottomSheetState.EXPANDED,
                            maxHeightPx - 1f to HuiBottomSheetState.COLLAPSED,
                            maxHeightPx to HuiBottomSheetState.POPPED
                        ),
                        orientation = Orientation.Vertical
                    )
                    .offset { IntOffset(0, swipeableState.offset.value.roundToInt()) }
                    .nestedScroll(
                        rememberBottomSheetConnection(
                            scrollState = scrollState,
                            swipeableState = swipeableState
                        )
                    )
            }

            // Holds the sheet's content; in test mode it carries only the caller's modifier, so
            // the sheet cannot be swiped.
            Box(
                modifier = contentModifier
                    // Block accessibility focus in background
                    .semantics { },
                contentAlignment = Alignment.TopStart
            ) {
                // Clip and background come before the content, so the sheet has its rounded shape,
                // which differs on compact height, and an opaque primary background whatever the
                // screen draws.
                Column(
                    modifier = Modifier
                        .clip(HuiTheme.shapes.bottomSheet(isCompactHeight()))
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(HuiTheme.colors.background.backgroundPrimary),
                    content = {
                        CompositionLocalProvider(LocalHuiBottomSheetDismissCallbackRegistry provides bottomSheetDismissCallbackRegistry) {
                            // Screens use the registry provided here to register the callbacks
                            // that confirmCloseAction consults before closing.
                            content()
                        }
                    }
                )
            }
        }
    }
}

/**
 * remember has no keys, so the connection keeps the scrollState and swipeableState from the first
 * call; the caller passes remembered instances, so these stay the same objects.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun rememberBottomSheetConnection(
    scrollState: ScrollState,
    swipeableState: SwipeableState<HuiBottomSheetState>
): NestedScrollConnection =
    remember {
        // Moves the sheet with the scroll gestures that the content does not consume
        object : NestedScrollConnection {
            /**
             * Runs before the content scrolls. An upward drag (negative y) on a sheet that is
             * partly pulled down moves the sheet up first, e.g. at offset 120 a delta of -50
             * brings it to 70, and the amount the drag consumed is reported so the content gets
             * only the rest.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val delta = available.y
                return if (delta < 0 && source == NestedScrollSource.Drag && swipeableState.offset.value > 0f) {
                    Offset(0f, swipeableState.performDrag(delta))
                } else {
                    Offset.Zero
                }
            }

            /**
             * After the content scrolls, and only while scrollState is at 0, the unused drag moves
             * the sheet, so pulling down at the top of the content drags the sheet down.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
                if (source == NestedScrollSource.Drag && scrollState.value == 0) {
                    Offset(0f, swipeableState.performDrag(available.y))
                } else {
                    Offset.Zero
                }

            /**
             * The leftover fling velocity makes the swipeable state settle on an anchor; returning
             * all of available tells parents that none is left.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                swipeableState.performFling(available.y)
                return available
            }
        }
    }
