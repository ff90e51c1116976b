package com.ibm.health.ui.compose.component.paragraph

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.ibm.health.ui.compose.theme.HuiTheme

/**
 * Every sample gets the same vertical padding. The first is the only section title and the only
 * one without a testTag.
 */
internal val huiParagraphSamples: @Composable () -> Unit = {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HuiParagraph(modifier = Modifier.padding(vertical = HuiTheme.dimens.oneHalf), title = "Section title", text = "Lorem ipsum", isSectionTitle = true, isSelectable = true)
        HuiParagraph(modifier = Modifier.padding(vertical = HuiTheme.dimens.oneHalf), title = "Simple paragraph", text = "Lorem ipsum", testTag = "Test1", isSelectable = true)
        // Texts carrying markup or link targets pass isSelectable = false, unlike the two plain
        // samples above.
        HuiParagraph(
            modifier = Modifier.padding(vertical = HuiTheme.dimens.oneHalf), title = "More information", text = "<a href=\"https://vendor.example\">VENDOR.EXAMPLE</a>", testTag = "Test2", isSelectable = false
        )
        // These texts use the "#label::target#" form, with a mailto:, tel:, sms: or "$:" target
        // after the double colon.
        HuiParagraph(
            modifier = Modifier.padding(vertical = HuiTheme.dimens.oneHalf), title = "EMail-Adresse", text = "#contact@mail.example::mailto:contact@mail.example#", testTag = "Test3", isSelectable = false
        )
        HuiParagraph(
            modifier = Modifier.padding(vertical = HuiTheme.dimens.oneHalf), title = "Phone", text = "#01234 567 890::tel:01234 567 890#", testTag = "Test4", isSelectable = false
        )
        HuiParagraph(
            modifier = Modifier.padding(vertical = HuiTheme.dimens.oneHalf), title = "SMS", text = "#01234 567 890::sms:01234 567 890#", testTag = "Test5", isSelectable = false
        )
        // The backslash makes "$" a literal character, so Kotlin does not start a string template
        // here.
        HuiParagraph(
            modifier = Modifier.padding(vertical = HuiTheme.dimens.oneHalf), title = "Custom", text = "#Some action::\$:someAction#", testTag = "Test6", isSelectable = false
        )
    }
}
