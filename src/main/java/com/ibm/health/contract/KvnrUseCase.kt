/*
 * Returns the kvnr cached in UserConfig and fetches it only on a miss.
 */
package com.ibm.health.contract

class KvnrUseCase(private val userConfig: UserConfig, private val kvnrFetcher: KvnrFetcher) {
    suspend fun getKvnr(): String? {
        val currentKvnr = userConfig.kvnr
        return if (currentKvnr != null) {
            currentKvnr
        } else {
            val maybeKvnr = kvnrFetcher.getKvnr()
            // A null result is stored as well, so the next call fetches again.
            userConfig.kvnr = maybeKvnr
            maybeKvnr
        }
    }
}
