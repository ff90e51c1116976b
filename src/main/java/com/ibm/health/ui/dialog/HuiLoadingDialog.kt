/*
 * Renders the shared loading screen and finds the loading dialog fragment by its fixed tag.
 * LoadingComponent centers an animation over optional text. While it is in composition, it keeps a
 * LoadingAccessibilityDelegate attached to the host view and hands it the text as the
 * announcement. The visible text itself is hidden from accessibility services. The dialog manager
 * shows its dialog under TAG, so findLoadingDialog can locate it there.
 */
package com.ibm.health.ui.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.fragment.app.FragmentManager

import com.ibm.health.ui.compose.animation.HuiLoadingAnimation
import com.ibm.health.ui.compose.extensions.defaultContentPadding
import com.ibm.health.ui.compose.theme.HuiPreviewTheme
import com.ibm.health.ui.compose.theme.HuiTheme
import com.ibm.health.ui.compose.utils.LocalTestMode
import com.ibm.health.ui.util.LoadingAccessibilityDelegate

internal const val TAG = "EgaLoadingDialog"

/**
 * Returns null both when no fragment has this tag and when the tagged fragment is not a
 * HuiLoadingDialog, because of the safe cast.
 */
internal fun findLoadingDialog(fragmentManager: FragmentManager): HuiLoadingDialog? {
    return fragmentManager.findFragmentByTag(TAG) as? HuiLoadingDialog
}

@Composable
fun LoadingComponent(
    modifier: Modifier = Modifier,
    loadingText: String? = null
) {
    val view = LocalView.current
    // Keyed on the view alone, so the delegate is created when the view first appears or changes,
    // and torn down through onDispose when the component leaves composition.
    DisposableEffect(view) {
        val loadingAccessibilityDelegate = LoadingAccessibilityDelegate(view).apply {
            // With a null loadingText the delegate keeps whatever announcement it starts with.
            if (loadingText != null) {
                loadingAnnouncement = loadingText
            }
        }

        onDispose {
            loadingAccessibilityDelegate.onDestroyView()
        }
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // the loading animation is not shown in test mode
        if (!LocalTestMode.current) {
            HuiLoadingAnimation()
        }
        if (loadingText != null) {
            Text(
                text = loadingText,
                style = HuiTheme.typography.body1.copy(
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        // Screen readers skip this text; the same string has already been given to
                        // the delegate as its announcement.
                        invisibleToUser()
                    }
                    .defaultContentPadding(start = HuiTheme.dimens.fivefold)
            )
        }
    }
}

@Preview
@Composable
fun LoadingComponent_Preview() {
    HuiPreviewTheme(false) {
        LoadingComponent(Modifier)
    }
}
