package com.ibm.health.contract.components.progress

/**
 * State of a [Progress]: running, or done.
 */
enum class ProgressStatus {
    IN_PROGRESS,
    FINISHED,
}
