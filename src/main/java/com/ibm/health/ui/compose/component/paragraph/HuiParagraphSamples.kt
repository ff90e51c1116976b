/*
 * Builds a sample column of HuiParagraph variants, stacked from the top and aligned to the start.
 * Each entry gets the same HuiTheme.dimens.oneHalf vertical padding. The entries differ mainly in
 * the value string: plain text, an HTML anchor and several #...::...# link strings.
 */
package com.ibm.health.ui.compose.component.paragraph

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ibm.health.ui.compose.theme.HuiTheme

internal val huiParagraphSamples: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This is the only entry marked as a header and the only one without a testTag.
        HuiParagraph(modifier = Modifier.padding(vertical = HuiTheme.dimens.oneHalf), label = "Section title", value = "Lorem ipsum", isHeader = true)
        HuiParagraph(modifier = Modifier.padding(vertical = HuiTheme.dimens.oneHalf), label = "Simple paragraph", value = "Lorem ipsum", testTag = "Test1")
        // This value is an HTML anchor string, unlike the #...# strings in the entries below.
        HuiParagraph(
            modifier = Modifier.padding(vertical = HuiTheme.dimens.oneHalf), label = "More information", value = "<a href=\"https://vendor.example\">VENDOR.EXAMPLE</a>", testTag = "Test2"
        )
        // The value pairs the visible address with a mailto: URI, separated by :: inside # marks.
        HuiParagraph(
            modifier = Modifier.padding(vertical = HuiTheme.dimens.oneHalf), label = "EMail-Adresse", value = "#contact@mail.example::mailto:contact@mail.example#", testTag = "Test3"
        )
        HuiParagraph(
            modifier = Modifier.padding(vertical = HuiTheme.dimens.oneHalf), label = "Phone", value = "#01234 567 890::tel:01234 567 890#", testTag = "Test4"
        )
        HuiParagraph(
            modifier = Modifier.padding(vertical = HuiTheme.dimens.oneHalf), label = "SMS", value = "#01234 567 890::sms:01234 567 890#", testTag = "Test5"
        )
        // The escaped \$ puts a literal dollar sign where the other entries have a URI scheme.
        HuiParagraph(
            modifier = Modifier.padding(vertical = HuiTheme.dimens.oneHalf), label = "Custom", value = "#Some action::\$:someAction#", testTag = "Test6"
        )
    }
}
