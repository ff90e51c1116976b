/*
 * Suspends until it can supply a kvnr, or null if there is none.
 */
package com.ibm.health.contract

interface KvnrFetcher {
    suspend fun getKvnr(): String?
}
