package com.ibm.health.ui.consent

/**
 * The type of export in case of document view/ export
 */
enum class DocumentExportType {
    /** Open/View document */
    OPEN,

    /** Share Document */
    SHARE,

    /** Export Document */
    EXPORT
}
