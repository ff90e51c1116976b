/*
 * Turns a questionnaire's progress value into a stage-view presentation that carries an optional
 * completion time.
 */
package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.ega.android.anamnesis.models.item.QuestionnaireProgress
import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import java.time.ZonedDateTime

/**
 * Lambda for converting a [QuestionnaireProgress] into a [TimelinePresentation.StageViewPresentation].
 */
internal object AnamnesisStageViewPresentationLambda : (QuestionnaireProgress) -> TimelinePresentation.StageViewPresentation {
    override fun invoke(progress: QuestionnaireProgress): TimelinePresentation.StageViewPresentation {
        val stage = progress.progress
        // When progress is above 0.0, a null lastUpdated falls back to the current time; at 0.0 or
        // below, lastUpdated is passed on as is and may stay null. For example, progress 0.5 with
        // no lastUpdated gives now.
        val completedAt: ZonedDateTime? =
            if (progress.progress > 0.0f) progress.lastUpdated ?: ZonedDateTime.now() else progress.lastUpdated

        return TimelinePresentation.StageViewPresentation(stage, completedAt)
    }
}
