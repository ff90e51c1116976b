/*
 * The screen actions MultiUploadPresenter calls: success, three specific failure messages, and
 * navigating back.
 */
package com.ibm.health.ega.ui.document.entryflow.multiupload

import com.ibm.health.common.android.utils.BaseEvents

interface MultiUploadView : BaseEvents {
    fun navigateBack()
    fun onSuccess()
    fun showFileTooLargeError()
    fun showSlowConnectionError()
    fun showTimeoutError()
}
