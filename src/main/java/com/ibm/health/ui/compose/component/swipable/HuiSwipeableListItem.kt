/*
 * Builds swipeable list rows on top of HuiSwipeableLayout, always with a rectangular shape.
 * Callers can supply their own hidden content and swipe distance. Alternatively, they can pass a
 * list of HuiSwipeAction values, which become a row of buttons behind the foreground content. In
 * the list form, each action is also exposed to accessibility services as a custom action, so the
 * actions can be reached without swiping. The SwipeableState<Boolean> is handed straight to the
 * layout, so a caller can hoist it to open or close the row; by default it is remembered and
 * starts closed (false).
 */
package com.ibm.health.ui.compose.component.swipable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LocalContentColor
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.rememberSwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.BooleanPreviewProvider
import com.ibm.health.ui.compose.utils.huiTestTag

/**
 * Width given to one action; the list overload multiplies it by the number of actions to get the
 * swipe distance.
 */
val huiSwipeableDefaultActionWidth = 78.dp

/**
 * Forwards every argument unchanged, so the caller is responsible for keeping swipeableDistance
 * consistent with what contentBehindSwipe draws.
 */
@Composable
fun HuiSwipeableListItem(
    modifier: Modifier = Modifier,
    swipeState: SwipeableState<Boolean> = rememberSwipeableState(initialValue = false),
    swipeableDistance: Dp = huiSwipeableDefaultActionWidth,
    hiddenContentBackgroundColor: Color = Color.Unspecified,
    contentBehindSwipe: @Composable SwipeScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    HuiSwipeableLayout(
        modifier = modifier,
        shape = RectangleShape,
        hiddenContentBackgroundColor = hiddenContentBackgroundColor,
        swipeState = swipeState,
        swipeableDistance = swipeableDistance,
        contentBehindSwipe = contentBehindSwipe,
        content = content
    )
}

@Composable
fun HuiSwipeableListItem(
    modifier: Modifier = Modifier,
    swipeState: SwipeableState<Boolean> = rememberSwipeableState(initialValue = false),
    hiddenContentBackgroundColor: Color = Color.Unspecified,
    actions: List<HuiSwipeAction>,
    content: @Composable () -> Unit,
) {
    // Swipe distance grows with the list: three actions give 78.dp * 3 = 234.dp, while an empty
    // list gives 0.dp and adds no buttons or accessibility actions.
    HuiSwipeableLayout(
        modifier = modifier,
        shape = RectangleShape,
        hiddenContentBackgroundColor = hiddenContentBackgroundColor,
        swipeState = swipeState,
        swipeableDistance = huiSwipeableDefaultActionWidth * actions.size,
        contentBehindSwipe = {
            Row(
                modifier = Modifier.fillMaxSize(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Every button gets weight 1f, so the actions share the Row's width equally, in
                // list order from the start edge.
                for (action in actions)
                    HuiSwipeAction(
                        modifier = Modifier
                            .huiTestTag(action.testTag)
                            .weight(1f),
                        backgroundColor = action.backgroundColor,
                        contentColor = action.contentColor,
                        onClick = action.onClick,
                        onClickLabel = action.onClickLabel,
                        content = action.content
                    )
            }
        },
        content = {
            Box(
                modifier = Modifier
                    .semantics {
                        // Expose the hidden swipe actions to accessibility services
                        val customLabels = actions.map {
                            // Each action's onClickLabel becomes the spoken action name, and
                            // invoking it runs the same onClick as the visible button.
                            CustomAccessibilityAction(it.onClickLabel) {
                                it.onClick()
                                // Returning true reports to the accessibility framework that the
                                // action was handled.
                                true
                            }
                        }
                        customActions = customLabels
                    },
                contentAlignment = Alignment.TopStart
            ) {
                // Sets onBackground100 as the default content colour for the foreground content;
                // children that pass their own colour still override it.
                CompositionLocalProvider(LocalContentColor provides HuiTheme.colors.background.onBackground100) {
                    content()
                }
            }
        },
    )
}


/**
 * BooleanPreviewProvider supplies the open state, so the preview renders the row both closed and
 * swiped open.
 */
@Preview
@Composable
fun HuiSwipeableListItemPreview(
    @PreviewParameter(BooleanPreviewProvider::class) openState: Boolean,
) = HuiPreviewTheme {
    // A single Delete action, so the swipe distance equals huiSwipeableDefaultActionWidth, 78.dp.
    HuiSwipeableListItem(
        modifier = Modifier.huiTestTag("Test"),
        swipeState = rememberSwipeableState(initialValue = openState),
        actions = listOf(
            HuiSwipeAction(
                testTag = "Delete",
                content = {
                    Text(
                        text = "Delete",
                        color = HuiTheme.colors.background.onBackground100
                    )
                },
                onClickLabel = "Delete",
                backgroundColor = HuiTheme.colors.signal.danger,
                onClick = {}
            )
        ),
        content = {
            Text(text = "Content")
        }
    )
}
