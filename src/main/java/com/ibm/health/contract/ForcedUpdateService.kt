/*
 * Declares a suspending lookup of a version string, which may be null.
 */
package com.ibm.health.contract

interface ForcedUpdateService {
    suspend fun getVersion(): String?
}
