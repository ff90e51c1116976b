/*
 * Contract the presenter drives: getString supplies resource text, the setters fill the header and
 * the nullable contact rows, and loading and error reporting come from the inherited interfaces.
 */
package com.ibm.health.ega.ui.practitioner.detail

import androidx.annotation.StringRes
import com.ibm.health.common.android.utils.BaseEvents
import com.ibm.health.ui.dialog.EgaDialog
import com.ibm.health.ui.dialog.LoadingView

interface PractitionerDetailView : BaseEvents, LoadingView {
    fun getString(@StringRes resId: Int): String
    fun setAddress(value: String?)
    fun setPhone(value: String?)
    fun setEmail(value: String?)
    fun setWebsite(value: String?)

    fun setDetailViewHeaderInfo(title: String, subtitle: String, isUploadedData: Boolean)

    fun showDialog(model: EgaDialog)
}
