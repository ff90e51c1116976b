/*
 * Lets an Rx subscriber cancel an OkHttp call; disposal and cancellation are the same state.
 */
package com.ibm.ega.android.communication.http.rx

import io.reactivex.disposables.Disposable
import okhttp3.Call

internal data class CallDisposable(
    val call: Call
) : Disposable {
    override fun isDisposed() = call.isCanceled()

    override fun dispose() {
        call.cancel()
    }
}
