/*
 * Callbacks the upload presenter drives: dismissal here, errors through BaseEvents.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.upload

import com.ibm.health.common.android.utils.BaseEvents

interface AnamnesisUploadView : BaseEvents {
    fun dismissBottomSheet(requestRefresh: Boolean)
}
