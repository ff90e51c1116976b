package com.ibm.health.contract.components

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * A DialogDistributor implementation, which distributes the dialog an any [DialogListener]'s.
 * Implements this interface to distribute dialog closed events.
 */
class DialogBus : DialogDistributor {
    /**
     * PublishSubject emits only to current subscribers, so a close before subscribing is lost.
     */
    private val closedEventSubject: PublishSubject<Int> = PublishSubject.create()

    override fun onDialogAction(dialogId: Int, dialogTag: String) {
        // Subscribers receive only the id; the tag is dropped.
        closedEventSubject.onNext(dialogId)
    }

    override fun dialogClosedObservable(): Observable<Int> {
        return closedEventSubject
    }
}
