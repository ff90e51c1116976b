package com.ibm.ega.android.datatransfer

import com.ibm.health.common.annotations.KeepFields

/**
 * NOT_DELIVERED is the default used by listWithFilter.
 */
enum class ExportFilter : KeepFields {
    // Exports everything
    ALL,
    // Only exports undelivered
    NOT_DELIVERED
}
