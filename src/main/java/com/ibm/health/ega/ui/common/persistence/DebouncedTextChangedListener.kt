package com.ibm.health.ega.ui.common.persistence

import android.text.Editable
import android.text.TextWatcher
import com.ibm.ega.android.common.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

/**
 * TextChangeListener that debounces change events for a given amount of time.
 * @param action the function that should be executed after the given timeout
 * @param timeout the debounce time in milliseconds that should be awaited until the debounce event is triggered.
 * @param schedulerProvider the [SchedulerProvider] to use
 */
class DebouncedTextChangedListener(
    action: (t: String) -> Unit,
    timeout: Long = 400,
    schedulerProvider: SchedulerProvider
) : TextWatcher {

    private val compositeDisposable = CompositeDisposable()
    /**
     * distinctUntilChanged drops repeated text, so the same value never triggers the action twice
     * in a row.
     */
    private val sendSubject = BehaviorSubject.create<String>()

    init {
        compositeDisposable.add(
            sendSubject
                .distinctUntilChanged()
                .debounce(timeout, TimeUnit.MILLISECONDS)
                .subscribeOn(schedulerProvider.compute)
                .subscribe { action(it) }
        )
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // A null s is sent as the string "null".
        sendSubject.onNext(s.toString())
    }

    override fun afterTextChanged(s: Editable?) {
        // their is nothing to do on after text changed
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // their is nothing to do before the text has changed
    }
}
