/*
 * Builds the intent navigation for the compose wrapper activity by delegating to
 * huiDeps.composeWrapperActivity.
 */
package com.ibm.health.ui

import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.ui.config.huiDeps

fun ComposeNavWrapperActivityNav(destination: Destination): IntentNav =
    huiDeps.composeWrapperActivity(destination)
