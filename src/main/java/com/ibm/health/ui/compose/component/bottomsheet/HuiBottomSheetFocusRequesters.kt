package com.ibm.health.ui.compose.component.bottomsheet

import androidx.compose.runtime.Composable
import com.ibm.health.ui.compose.common.isCompactHeight

/**
 * List of IDs of focusable components that a [BottomSheet] can use to set the initial focus. These
 * IDs should be used with [HuiFocusRequester]s that are applied to focusable components within the
 * bottom sheet.
 */
object HuiBottomSheetFocusRequesters {
  const val LeftButton = "HuiBottomSheet.LeftButton"

  const val RightButton = "HuiBottomSheet.RightButton"

  const val CloseButton = "HuiBottomSheet.CloseButton"

  const val BackButton = "HuiBottomSheet.BackButton"

  const val Content = "HuiBottomSheet.Content"

  const val OkButton = "HuiBottomSheet.OkButton"

  const val SecondaryButton = "HuiBottomSheet.SecondaryButton"

  /** Create a list of default focusable components that a [BottomSheet] can use for initial focus. */
  @Composable
  fun createList(
    compactHeight: Boolean = isCompactHeight(),
    extraFocusIds: List<String> = emptyList(),
    showCloseButton: Boolean = true,
    showLeftButton: Boolean = !defaultShowBackButton,
    showBackButton: Boolean = defaultShowBackButton,
    showRightButton: Boolean = defaultShowRightButton,
    showOkButton: Boolean = true,
    showSecondaryButton: Boolean = false,
  ): List<String> = buildList {
    // In compact height, back or left comes before close; otherwise it comes after close and
    // extraFocusIds. Back wins over left. For example, compactHeight=true, showBackButton=true and
    // showRightButton=false give BackButton, CloseButton, OkButton, Content.
    if (compactHeight) {
      if (showBackButton) {
        add(BackButton)
      } else if (showLeftButton) {
        add(LeftButton)
      }
    }

    if (showCloseButton)
      add(CloseButton)

    addAll(extraFocusIds)

    if (!compactHeight) {
      if (showBackButton) {
        add(BackButton)
      } else if (showLeftButton) {
        add(LeftButton)
      }
    }

    if (showSecondaryButton)
      add(SecondaryButton)

    if (showOkButton)
      add(OkButton)

    if (showRightButton)
      add(RightButton)

    // Always appended, so the list is never empty.
    add(Content)
  }
}
