/*
 * Shows the helper or error text under a text field; Content is an extension on
 * AnimatedVisibilityScope, so it can only be called inside an animated visibility block. The class
 * just holds the three values and passes them on to HuiTextFieldHelperText inside a padded, styled
 * box.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics

import com.ibm.health.ui.compose.theme.HuiTheme

class HuiTextFieldHelperContent(
    private val isError: Boolean,
    private val errorLabel: String,
    private val helperLabel: AccessibilityText
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        Box(
            modifier = Modifier
                .padding(
                    top = HuiTheme.dimens.one,
                    start = HuiTheme.dimens.double,
                    end = HuiTheme.dimens.double
                )
                .clearAndSetSemantics { },
            contentAlignment = Alignment.TopStart
        ) {
            // Makes the support typography the default text style for the helper text below.
            CompositionLocalProvider(LocalTextStyle provides HuiTheme.typography.support) {
                HuiTextFieldHelperText(
                    isError = isError,
                    errorLabel = errorLabel,
                    helperLabel = helperLabel
                )
            }
        }
    }
}
