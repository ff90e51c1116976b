package com.ibm.health.contract.components.progress

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A ProgressDistributor implementation, which distributes the progress an any [ProgressListener]'s.
 * Implements this interface to distribute progress events.
 */
class ProgressBus : ProgressDistributor {

    private val progressSubject: PublishSubject<Progress> = PublishSubject.create()

    override fun updateProgress(progress: Progress) {
        progressSubject.onNext(progress)
    }

    override fun finishProgress() {
        // Both counts are zero here, so subscribers should check status before dividing by
        // maxProgress.
        progressSubject.onNext(Progress(status = ProgressStatus.FINISHED, maxProgress = 0))
    }

    override fun progressObservable(): Observable<Progress> {
        // There is no replay, so late subscribers miss earlier updates.
        return progressSubject
    }
}
