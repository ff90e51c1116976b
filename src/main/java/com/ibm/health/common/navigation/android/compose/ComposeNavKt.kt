/*
 * Composition locals that give composables the current Navigator and, optionally, the hosting
 * Fragment.
 */
@file:JvmName("ComposeNavKt")

package com.ibm.health.common.navigation.android.compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.Fragment
import com.ibm.health.common.navigation.android.Navigator

/**
 * Reading this with no provided value throws IllegalStateException.
 */
val LocalNavigator = staticCompositionLocalOf<Navigator> { error("No arguments provided") }

val LocalFragment = staticCompositionLocalOf<Fragment?> { null }
