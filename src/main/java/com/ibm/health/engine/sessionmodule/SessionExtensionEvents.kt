/*
 * Callback the view model fires to make the view close itself.
 */
package com.ibm.health.engine.sessionmodule

import com.ibm.health.common.android.utils.BaseEvents

interface SessionExtensionEvents : BaseEvents {
    fun onDismissView()
}
