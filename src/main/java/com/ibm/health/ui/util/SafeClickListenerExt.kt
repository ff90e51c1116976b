/*
 * Installs a SafeClickListener with its default one-second interval on a view.
 */
@file:JvmName("SafeClickListenerKt")

package com.ibm.health.ui.util

import android.view.View

fun View.setSafeOnClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}
