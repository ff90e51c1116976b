/*
 * Suspending source of the open-source library dependencies to list.
 */
package com.ibm.health.contract

import com.ibm.health.common.dependencies.Dependency

interface OpenSourceModule {
    suspend fun provideOpenSourceLibraries(): List<Dependency>
}
