/*
 * Lets a fragment open an intent through the context extension of the same name, returning its
 * Boolean result.
 */
package com.ibm.health.common.navigation.android.fragment

import android.content.Intent
import androidx.fragment.app.Fragment
import com.ibm.health.common.navigation.android.startActivityWithErrorHandling

fun Fragment.startActivityWithErrorHandling(intent: Intent): Boolean =
    requireContext().startActivityWithErrorHandling(intent)
