package com.ibm.health.ui.util

import android.app.Activity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow

/** Runs [block] in a transaction, committed at once or later as [commitNow] says. */
fun FragmentManager.commitTransaction(commitNow: Boolean, block: FragmentTransaction.() -> Unit) {
    if (commitNow) commitNow(body = block) else commit(body = block)
}

/** Adds [fragment] into the container [frameId]; with [skipIfAlreadyAdded] not when it is there already. */
fun FragmentManager.addFragmentToManager(fragment: Fragment, frameId: Int, skipIfAlreadyAdded: Boolean, commitNow: Boolean) {
    if (skipIfAlreadyAdded && fragment.isAdded) return
    commitTransaction(commitNow) { add(frameId, fragment) }
}

/** Adds [fragment] without a view under [tag]; with [skipIfAlreadyAdded] not when one with [tag] is there already. */
fun FragmentManager.addFragmentToManager(fragment: Fragment, tag: String, skipIfAlreadyAdded: Boolean, commitNow: Boolean) {
    if (skipIfAlreadyAdded && findFragmentByTag(tag) != null) return
    commitTransaction(commitNow) { add(fragment, tag) }
}

private fun Activity.systemBarInsets() =
    ViewCompat.getRootWindowInsets(window.decorView)?.getInsets(WindowInsetsCompat.Type.systemBars())

fun Activity.statusBarHeightInPx(): Int = systemBarInsets()?.top ?: 0

fun Activity.navigationBarHeightInPx(): Int = systemBarInsets()?.bottom ?: 0
