/*
 * Shows the open-source licenses screen. A view model built through buildReactiveState exposes a
 * dependencies flow, which is read as Compose state and passed, together with three localized
 * strings, to the shared license content.
 */
package com.ibm.health.engine.licenses

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import com.ibm.health.common.navigation.android.compose.HuiScreen
import com.ibm.health.engine.R
import com.ibm.health.ui.screens.dependencies.OssLicenseScreenContent
import com.ibm.health.ui.viewmodel.buildReactiveState

class OssLicensesScreen : HuiScreen {
    @Composable
    override fun Content() {
        val vm = buildReactiveState { EngineOssLicensesViewModel(scope) }
        OssLicenseScreenContent(
            title = stringResource(id = R.string.engine_settings_opensource_section_title),
            descriptionTitle = stringResource(id = R.string.engine_settings_opensource_label),
            descriptionContent = stringResource(id = R.string.engine_settings_opensource_description),
            dependencies = vm.dependencies.collectAsState().value
        )
    }
}
