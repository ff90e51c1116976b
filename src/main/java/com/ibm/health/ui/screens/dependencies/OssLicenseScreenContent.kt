/*
 * Renders an open-source license screen from caller-supplied strings and a dependency list. A lazy
 * scaffold shows the title and a close button, then a description block, then one collapsible
 * accordion per dependency. Inside each accordion, every license appears either as its full text
 * or as a link to its URL. A preview feeds the screen five generated dependencies.
 */
package com.ibm.health.ui.screens.dependencies

import com.ibm.health.ui.compose.component.button.HuiCloseButton
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.intl.Locale
import com.ibm.health.common.dependencies.Dependency
import com.ibm.health.ui.compose.component.accordion.HuiAccordion
import com.ibm.health.ui.compose.component.button.HuiLinkButton
import com.ibm.health.ui.compose.component.header.HuiLazyScrollableScaffold
import com.ibm.health.ui.compose.component.list.withDividers
import com.ibm.health.ui.compose.component.text.asAnnotatedStringWithLocaleLongText
import com.ibm.health.ui.compose.extensions.defaultContentPadding
import com.ibm.health.ui.compose.extensions.defaultHorizontalBorderPadding
import com.ibm.health.ui.compose.theme.HuiTheme

/**
 * Stateless: everything shown comes from the parameters, so the caller decides which dependencies
 * and texts appear.
 */
@Composable
fun OssLicenseScreenContent(
    title: String,
    descriptionTitle: String,
    descriptionContent: String,
    dependencies: List<Dependency>
) {
    HuiLazyScrollableScaffold(title = title, end = {
        HuiCloseButton {}
    }) {
        // The description is the first lazy item, so it scrolls away with the list instead of
        // staying pinned above it.
        item {
            Column(
                modifier = Modifier.defaultContentPadding(
                    top = HuiTheme.dimens.double, bottom = HuiTheme.dimens.double
                )
            ) {
                // Marking this text as a heading lets accessibility services jump to it when
                // navigating by headings.
                Text(
                    text = descriptionTitle,
                    modifier = Modifier.semantics { heading() },
                    style = HuiTheme.typography.h4
                )
                Text(
                    text = descriptionContent,
                    modifier = Modifier.padding(top = HuiTheme.dimens.double),
                    style = HuiTheme.typography.body1
                )
            }
        }
        withDividers {
            // Items are not given keys, so they are identified by position. The project string
            // serves as both the accordion title and its test tag, so two dependencies with the
            // same project would share a tag.
            items(dependencies) { dependency ->
                HuiAccordion(
                    title = dependency.project,
                    testTag = dependency.project,
                    modifier = Modifier.defaultHorizontalBorderPadding()
                ) {
                    Column {
                        // Licenses are drawn in list order. A dependency with an empty license
                        // list opens to an empty column.
                        dependency.licenses.forEach { license ->
                            // Show the license text if available, otherwise a link to the license
                            license.text?.let {
                                // The locale is fixed to en-US, whatever the device locale is.
                                Text(
                                    text = it.asAnnotatedStringWithLocaleLongText(
                                        Locale("en-US")
                                    ), style = HuiTheme.typography.body2
                                )
                            } ?: run {
                                // The URL is both the link target and its visible label.
                                HuiLinkButton.Url(
                                    link = license.url,
                                    text = license.url,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

@Preview
@Composable
fun OssLicenseScreenContent_Preview() {
    // Index i yields project "dependency i" and a single license whose url, name and date are all
    // "i". For example, index 2 gives url "2".
    OssLicenseScreenContent(
        title = "Open Source Lizenzen",
        descriptionTitle = "Allgemeine Informationen",
        descriptionContent = "Die App verwendet die folgenden Open Source Bibliotheken:",
        dependencies = List(5) { index: Int ->
            Dependency(
                name = "Library $index",
                project = "dependency $index",
                version = index.toString(),
                licenses = listOf(
                    element = Dependency.License(
                        date = index.toString(),
                        url = index.toString(),
                        name = index.toString()
                    )
                )
            )
        }
    )
}
