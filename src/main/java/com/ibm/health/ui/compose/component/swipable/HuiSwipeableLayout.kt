/*
 * Shows content that slides left under a horizontal swipe to uncover a second layer drawn behind
 * it. A SubcomposeLayout measures the foreground first, and its height then fixes the height of
 * the hidden layer. The hidden layer is as wide as the swipe distance plus twice the larger end
 * corner radius of the shape. The shared SwipeableState offset moves the foreground and sets how
 * far the hidden layer is pulled in from the right edge.
 */
package com.ibm.health.ui.compose.component.swipable

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Surface
import androidx.compose.material.SwipeableState
import androidx.compose.material.contentColorFor
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import com.ibm.health.ui.compose.theme.HuiTheme
import kotlin.math.roundToInt

/**
 * The state holds false when closed and true when swiped open. contentBehindSwipe gets a
 * SwipeScope with that state, the opened fraction and the corner padding.
 */
@Composable
fun HuiSwipeableLayout(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    backgroundColor: Color = HuiTheme.colors.background.backgroundSecondary,
    hiddenContentBackgroundColor: Color = Color.Unspecified,
    elevation: Dp = 0.dp,
    swipeState: SwipeableState<Boolean> = rememberSwipeableState(false),
    swipeableDistance: Dp = huiSwipeableDefaultActionWidth,
    contentBehindSwipe: @Composable SwipeScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val cardDragDistancePx = with(density) { swipeableDistance.toPx() }
    // Closed rests at 0 and open at minus the distance in pixels, for example -160f for 80dp at
    // density 2.
    val anchors = mapOf(0f to false, -cardDragDistancePx to true)
    // Goes from 0 when closed to 1 when fully open, so an offset of -80f over 160f gives 0.5.
    val openedFraction by remember { derivedStateOf { -swipeState.offset.value / cardDragDistancePx } }

    SubcomposeLayout(
        modifier = modifier
    ) { constraints ->

        val loosenConstraints = constraints.copy(minHeight = 0)
        // Measured with minHeight 0 so the row may be shorter than the incoming minimum; the size
        // of this placeable drives every later step.
        val contentPlaceable = subcompose(ContentPlaceable) {
            // The lambda form of offset reads the swipe offset when the content is placed.
            val offset: Density.() -> IntOffset =
                remember(swipeState) { { IntOffset(swipeState.offset.value.roundToInt(), 0) } }

            // With FractionalThreshold(0.3f), a drag released past 30% of the gap between anchors
            // settles on the far anchor.
            HuiSwipeableLayoutContent(
                modifier = Modifier
                    .offset(offset)
                    .swipeable(
                        state = swipeState,
                        anchors = anchors,
                        orientation = Orientation.Horizontal,
                        thresholds = { _, _ -> FractionalThreshold(0.3f) }
                    ),
                shape = shape,
                backgroundColor = backgroundColor,
                elevation = elevation,
                content = content
            )
        }.first().measure(loosenConstraints)

        val size = IntSize(contentPlaceable.width, contentPlaceable.height)

        // use the larger of the top end and bottom end radius
        val topEndAndBottomEndRadius =
            if (shape is CornerBasedShape) with(density) {
                // Corner sizes resolve to pixels against the measured content size, so
                // percent-based corners depend on it.
                maxOf(shape.topEnd.toPx(size.toSize(), density),
                    shape.bottomEnd.toPx(size.toSize(), density))
            } else 0f
        // The padding widens the hidden layer so it reaches under the rounded end corners: 80dp
        // with an 8dp radius gives 96dp.
        val hiddenContentStartPadding = with(density) { topEndAndBottomEndRadius.toDp() } * 2
        val widthToApply = swipeableDistance + hiddenContentStartPadding

        val hiddenContentCorrectedWidthPx = with(density) { widthToApply.toPx() }
            .roundToInt()

        // The hidden layer is fixed to exactly that width and to the foreground's height.
        val hiddenContentConstraints = loosenConstraints.copy(
            minWidth = hiddenContentCorrectedWidthPx,
            maxWidth = hiddenContentCorrectedWidthPx,
            minHeight = contentPlaceable.height,
            maxHeight = contentPlaceable.height
        )

        val hiddenContentPlaceable = subcompose(HiddenContentPlaceable) {
            Box(
                modifier = Modifier
                    .run {
                        // The background is applied only when a colour is given; otherwise the box
                        // just fills its bounds.
                        if (hiddenContentBackgroundColor != Color.Unspecified) {
                            fillMaxSize().background(hiddenContentBackgroundColor)
                        } else {
                            fillMaxSize()
                        }
                    }
                    .clip(shape),
                contentAlignment = Alignment.TopStart,
            ) {

                val swipeScope = SwipeScope(swipeState, openedFraction, hiddenContentStartPadding)

                // At rest the hidden content is not composed at all.
                if (swipeState.offset.value != 0f) {
                    swipeScope.contentBehindSwipe()
                }
            }
        }.first().measure(hiddenContentConstraints)

        // The hidden layer sits at x = width - hiddenWidth * fraction, under the foreground (z 1
        // below 2). For width 400, hidden width 192 px and a fraction of 1, x is 208, while the
        // foreground's right edge is at 240, so 32 px stay under its corners.
        layout(
            contentPlaceable.width,
            contentPlaceable.height
        ) {
            // place hidden content
            hiddenContentPlaceable.place((contentPlaceable.width - hiddenContentPlaceable.width * openedFraction).toInt(), 0, 1f)

            // place content
            contentPlaceable.place(0, 0, 2f)
        }
    }
}

/**
 * The caller's modifier follows fillMaxWidth and wrapContentHeight. The shadow comes from the
 * modifier, and the Surface elevation stays at 0.
 */
@Composable
private fun HuiSwipeableLayoutContent(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    backgroundColor: Color,
    elevation: Dp,
    alpha: Float = 1f,
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .then(modifier)
            .shadow(elevation = elevation, shape = shape)
            .alpha(alpha),
        shape = shape,
        color = backgroundColor,
        contentColor = contentColorFor(backgroundColor),
        border = null,
        elevation = 0.dp,
        content = content
    )
}
