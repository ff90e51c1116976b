/*
 * Contract for a module that supplies its consent entries asynchronously.
 */
package com.ibm.health.contract

import com.ibm.health.contract.components.ModuleConsentEntry

interface ConsentHistoryListModule {
    suspend fun provideConsentList(): List<ModuleConsentEntry>
}
