package com.ibm.ega.android.communication.http

import com.ibm.ega.android.communication.http.rx.singleRequest
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Network data source checking whether eGA is in maintenance mode.
 */
class MaintenanceNetworkDataSource(private val httpClient: OkHttpClient, private val identityProviderUrl: String) {

    /**
     * Assumes eGA is in maintenance mode if the identity provider answers with a redirect (301)
     * or an error status; a failed request counts as not in maintenance mode.
     */
    fun isInMaintenanceMode(): Single<Boolean> {

        // HEAD fetches only status and headers. A 301 is seen here only if the client does not
        // follow redirects itself.
        return httpClient.singleRequest(Request.Builder()
            .head()
            .url(identityProviderUrl)
            .build())
            .flatMap {
                // Only 301 counts as a redirect here. Other 3xx codes such as 302 give false.
                if (it.code == 301) {
                    Single.just(true)
                } else if (it.code in 400..599) {
                    Single.just(true)
                } else {
                    Single.just(false)
                }
            }
            .onErrorResumeNext {
                // Connection failures report false, so a missing network is not shown as
                // maintenance.
                Single.just(false)
            }
    }
}
