package com.ibm.health.ega.ui.common.stageview

/**
 * A view with a stage area (the call to action shown above an empty or partial list).
 */
interface StageView {
    fun toggleStageView(visibility: Boolean)
}
