/*
 * Composables for a fixed-height, brand-colored top bar with three optional slots, plus an
 * animated title and a preview. HuiNavigationHeader layers its slots inside one padded Box:
 * leading is pinned to the start edge, end to the end edge, and title is centered across the full
 * width. HuiAnimatedHeaderTitle switches between a title text and an optional top view based on
 * one flag. The preview renders three headers stacked in a column.
 */
package com.ibm.health.ui.compose.component.header

import androidx.compose.material.Icon
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ibm.health.ui.compose.component.button.HuiIconButton
import com.ibm.health.ui.compose.extensions.defaultContentBorderPadding
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme

/**
 * Passing null for a slot removes it. Leaving leading unset does not remove it: the default draws
 * a "Header" text marked as a heading.
 */
@Composable
fun HuiNavigationHeader(
    modifier: Modifier = Modifier,
    title: @Composable (() -> Unit)? = null,
    leading: @Composable (() -> Unit)? = {
      Text(
        text = "Header",
        style = HuiTheme.typography.material.subtitle1,
        modifier = Modifier.semantics(mergeDescendants = false) { heading() }
      )
    },
    end: @Composable (() -> Unit)? = null,
    elevation: Dp = 0.dp
) {
  // The Surface fixes the bar height and supplies the brand colors. Its contentColor becomes the
  // default color for the text and icons in every slot.
  Surface(
    modifier = modifier
      .fillMaxWidth()
      .height(height = HuiTheme.dimens.sevenfold),
    color = HuiTheme.colors.brand.brandBase,
    contentColor = HuiTheme.colors.brand.onBrandBase,
    elevation = elevation
  ) {
    // Only horizontal inset is applied (14dp on each side), so slots can use the full bar height
    // when centering vertically.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .padding(defaultContentBorderPadding(start = 14.dp, top = 0.dp, end = 14.dp, bottom = 0.dp))
    ) {
      if (leading != null) {
        Box(
          modifier = Modifier.align(Alignment.CenterStart),
          content = { leading() }
        )
      }
      // The title fills the whole Box, so it is centered on the bar rather than on the space left
      // between the slots. With either slot present, the same sevenfold padding goes on both
      // sides, so the title stays centered even when only one slot exists.
      if (title != null) {
        // Keep the centered title clear of the leading and end slots
        val titleModifier =
          if (leading == null && end == null) Modifier.fillMaxSize()
          else Modifier
            .fillMaxSize()
            .padding(horizontal = HuiTheme.dimens.sevenfold)
        Box(
          modifier = titleModifier,
          contentAlignment = Alignment.Center,
          content = { title() }
        )
      }
      if (end != null) {
        Box(
          modifier = Modifier.align(Alignment.CenterEnd),
          content = { end() }
        )
      }
    }
  }
}

/**
 * When showTitle is true, the title text animates in. When it is false, the title animates out and
 * titleTopView animates in, drawn at titleTopViewAlpha with body1 as its default text style. While
 * a change is animating, both views can be on screen at once.
 */
@Composable
fun HuiAnimatedHeaderTitle(
  showTitle: Boolean,
  title: String,
  titleTopView: @Composable (() -> Unit)? = null,
  titleTopViewAlpha: Float = 0.4f
) {
  // Without a top view, a false showTitle leaves nothing visible.
  if (titleTopView != null) {
    AnimatedVisibility(visible = !showTitle) {
      ProvideTextStyle(value = HuiTheme.typography.body1) {
        Box(
          modifier = Modifier.alpha(titleTopViewAlpha),
          content = { titleTopView() }
        )
      }
    }
  }
  AnimatedVisibility(visible = showTitle) {
    Text(
      text = title,
      modifier = Modifier.semantics { heading() }
    )
  }
}

@Preview(widthDp = 350)
@Composable
fun HuiNavigationHeader_Preview() {
  HuiPreviewTheme {
    Column(verticalArrangement = Arrangement.spacedBy(space = 32.dp)) {
      HuiNavigationHeader(
        leading = {
          HuiIconButton(
            onClick = { /* Nothing */ }
          ) {
            Icon(imageVector = Icons.Filled.Menu, contentDescription = "Menu")
          }
        },
        title = {
          Text(
            text = "Header",
            style = HuiTheme.typography.material.subtitle1,
            modifier = Modifier.semantics { heading() }
          )
        }
      )
      // Leading is not passed here, so this header still shows the default "Header" leading text
      // beside the title.
      HuiNavigationHeader(
        title = {
          Text(
            text = "Header",
            style = HuiTheme.typography.material.subtitle1,
            modifier = Modifier.semantics { heading() }
          )
        }
      )
      HuiNavigationHeader(
        leading = {
          HuiIconButton(
            onClick = { /* Nothing */ }
          ) {
            Icon(imageVector = Icons.Filled.Menu, contentDescription = "Menu")
          }
        },
        title = {
          Text(
            text = "Header",
            style = HuiTheme.typography.material.subtitle1,
            modifier = Modifier.semantics { heading() }
          )
        },
        end = {
          HuiIconButton(
            onClick = { /* Nothing */ }
          ) {
            Icon(imageVector = Icons.Filled.Menu, contentDescription = "Menu")
          }
        }
      )
    }
  }
}
