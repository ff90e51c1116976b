/*
 * Builds an intent navigation that hosts the license screen inside a Compose wrapper activity.
 */
@file:JvmName("OssLicensesScreenKt")

package com.ibm.health.engine.licenses

import com.ibm.health.common.navigation.android.IntentNav
import com.ibm.health.ui.ComposeNavWrapperActivityNav

fun OpenSourceActivityNav(): IntentNav =
    ComposeNavWrapperActivityNav(OssLicensesNav())
