/*
 * Factory keeps one instance per configuration key, so create runs only when get meets a
 * configuration not yet stored.
 */
package com.ibm.ega.android.common.di

interface DependencyProvider {

    abstract class Factory<C, I> {

        private val instances = mutableMapOf<C, I>()

        fun get(configuration: C): I {
            return instances[configuration] ?: create(configuration).also { instances[configuration] = it }
        }

        protected abstract fun create(configuration: C): I
    }
}
