/*
 * Renders three legal links (terms and conditions, data privacy and vendor information) as URL
 * link buttons in a centered flow group. Each button's label resource and target URL come from the
 * given LegalModule. Two previews render it with a DummyLegalModule.
 */
package com.ibm.health.contract

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.ibm.health.ui.compose.component.button.HuiLinkButton
import com.ibm.health.ui.compose.layout.HuiFlowGroup
import com.ibm.health.ui.compose.utils.huiTestTag

@Composable
fun LegalLinks(legalModule: LegalModule, modifier: Modifier = Modifier) {
    // The buttons keep the order below and are centered in each row. Each one has a fixed test tag
    // so UI tests can find it.
    HuiFlowGroup(modifier = modifier, horizontalArrangement = Arrangement.Center) {
        HuiLinkButton.Url(
            modifier = Modifier.huiTestTag("TermsAndConditions"),
            text = stringResource(id = legalModule.termsAndConditionsLabel()),
            link = legalModule.termsAndConditionsLink()
        )
        HuiLinkButton.Url(
            modifier = Modifier.huiTestTag("DataPrivacy"),
            text = stringResource(id = legalModule.dataPrivacyLabel()),
            link = legalModule.dataPrivacyLink()
        )
        HuiLinkButton.Url(
            modifier = Modifier.huiTestTag("VendorInformation"),
            text = stringResource(id = legalModule.vendorInformationLabel()),
            link = legalModule.vendorInformationLink()
        )
    }
}

@Preview
@Composable
fun LegalLinks_Preview_narrow() {
    // The preview feeds in DummyLegalModule and wraps its content, so the group is sized to its
    // buttons.
    LegalLinks(DummyLegalModule(), Modifier.wrapContentSize())
}

@Preview
@Composable
fun LegalLinks_Preview_wide() {
    LegalLinks(DummyLegalModule(), Modifier.wrapContentSize())
}
