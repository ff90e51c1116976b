package com.ibm.health.contract.components.progress

/**
 * Simple data class with a value and a max value to represent a UI progress.
 */
data class Progress(val currentProgress: Long = 0, val maxProgress: Long,
                    val status: ProgressStatus = ProgressStatus.IN_PROGRESS
)
