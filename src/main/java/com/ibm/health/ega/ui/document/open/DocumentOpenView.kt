/*
 * Views that show documents expose a handler for opening them.
 */
package com.ibm.health.ega.ui.document.open

import com.ibm.health.common.android.utils.BaseEvents

interface DocumentOpenView : BaseEvents {
    val documentOpenViewHandler: DocumentOpenViewHandler
}
