/*
 * Turns a server-flag error that has a reason into a failed Single; all other items pass through
 * unchanged.
 */
package com.ibm.ega.android.communication.rx

import com.ibm.ega.android.communication.models.items.ServerFlagProvider
import io.reactivex.Single

inline fun <T: ServerFlagProvider> Single<T>.errorIfServerFlagIsError() = map {
    val error = it.serverFlag.error()
    // An error whose reason is null does not fail the stream.
    if(error != null && error.reason != null){
        throw IllegalStateException("The ServerFlag is Error", error.reason)
    }
    it
}
