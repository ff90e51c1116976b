/*
 * Declares what a consent view offers callers: reading and setting the checkbox, filling title and
 * text, showing loading, moving on and closing.
 */
package com.ibm.health.ui.consent

import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.dialog.DialogView
import com.ibm.health.ui.dialog.LoadingView

/**
 * Interface definition to handle consent events
 */
interface ConsentBottomSheet : BaseEvents, DialogView, LoadingView {

    fun isChecked(): Boolean

    fun setChecked(value: Boolean)

    fun populateConsentText(content: String)

    fun populateConsentTitle(title: String)

    fun goToNextScreen()

    fun closeBottomSheet()
}
