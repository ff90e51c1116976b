/*
 * Error categories with numeric codes counting up from 1000.
 */
package com.ibm.health.ui.errorhandling

enum class ErrorResult(val code: Int) {
    GENERAL_ERROR(1_000),
    CONNECTION_ERROR(1_001),
    SESSION_EXPIRED(1_002),
    DEVICE_UNKNOWN(1_003)
}
