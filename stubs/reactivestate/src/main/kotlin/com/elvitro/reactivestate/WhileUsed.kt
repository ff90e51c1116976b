// Stand-in for the absent reactive state library (com.elvitro.reactivestate), written from its callers in this project.
package com.elvitro.reactivestate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * A value built by [builder] on first use and kept while at least one user's scope is active; once the last one
 * ends it is dropped and built anew on the next use.
 */
class WhileUsed<T>(private val builder: () -> T) {
    private var value: Any? = NONE
    private var users = 0

    /** Returns the value, keeping it alive while [userScope] is active. */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(userScope: CoroutineScope): T =
        synchronized(this) {
            if (value === NONE) value = builder()
            users++
            val job = userScope.coroutineContext[Job]
            // A scope without a Job never ends, so its use is never released.
            job?.invokeOnCompletion { release() }
            value as T
        }

    private fun release() {
        synchronized(this) {
            users--
            if (users == 0) value = NONE
        }
    }

    private object NONE
}
