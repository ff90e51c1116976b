package com.ibm.health.ui.compose.utils

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.FragmentManager

/** True in previews and tests: animations and timers that would never settle are left out. */
val LocalTestMode = staticCompositionLocalOf { false }

/** The fragment manager of the fragment or activity that hosts the composition. */
val LocalFragmentManager = staticCompositionLocalOf<FragmentManager> { error("No FragmentManager provided") }

private val loremIpsumWords = ("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor " +
    "incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco " +
    "laboris nisi ut aliquip ex ea commodo consequat.").split(" ")

/** The first [count] words of the lorem ipsum text, repeated as needed; for previews. */
fun loremIpsumOf(count: Int): String =
    List(count) { loremIpsumWords[it % loremIpsumWords.size] }.joinToString(" ")
