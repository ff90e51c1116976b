package com.ibm.ega.android.communication.session

import io.reactivex.subjects.AsyncSubject
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor for [OkHttpClient] to ask for a new token when the server responses '401'-Unauthorized or
 * '403'-Forbidden.
 * @param refreshTokenUseCaseProvider Provides the refreshTokenUseCase to refresh a token.
 * @param sessionInteractor Provides the SessionState connect() method
 */
class TokenInterceptor(
    val refreshTokenUseCaseProvider: RefreshTokenUseCaseProvider,
    val sessionInteractor: SessionInteractor
) : Interceptor {

    /**
     * Shared by concurrent requests so a burst of 401/403 responses waits on one refresh. It is
     * cleared when the refresh ends so the next failure starts a new one.
     */
    @Volatile
    private var refreshAction: AsyncSubject<SessionState>? = null

    /**
     * Keeps a builder of the original request so the retry resends it with only the Authorization
     * header replaced.
     */
    override fun intercept(chain: Interceptor.Chain): Response = checkResponse(chain.request()
        .newBuilder(), chain)

    /**
     * Checks response and triggers a new access-token, when an '401'-Unauthorized or '403'-Forbidden error appeared.
     * @param builder Request to retry the call, when a new token was created.
     * @param chain Interceptorchain to retry the call, when a new token was created.
     * @return Firest call of response like there was no error when success, else with error.
     */
    private fun checkResponse(builder: Request.Builder, chain: Interceptor.Chain): Response {
        var response = proceedRequest(builder, chain)
        when {
            // Retries only once, and a second 401 or 403 is returned to the caller as is.
            !response.isSuccessful && ((response.code == 401) || (response.code == 403)) -> {
                // The first response must be closed before proceeding again, or its connection is
                // not released.
                response.close()
                // Blocks this OkHttp thread until the refresh ends. A refresh error is rethrown
                // here, and token() throws if the session is signed out.
                builder.header("Authorization", "Bearer ${getRefreshAction().blockingFirst().token().token}")
                response = proceedRequest(builder, chain)
            }
        }
        return response
    }

    /**
     * @param builder Request to proceed.
     * @param chain Interceptorchain to proceed
     * @return response after proceeding call (e.g. retry)
     */
    private fun proceedRequest(builder: Request.Builder, chain: Interceptor.Chain): Response = chain.proceed(builder.build())

    /**
     * Tests if a refresh call already running, where new call should wait for.
     * @return The running refresh action, or a newly started one if none is running.
     */
    @Synchronized
    private fun getRefreshAction(): AsyncSubject<SessionState> {
        return refreshAction ?: run {
            AsyncSubject.create<SessionState>().also { subject ->
                refreshAction = subject
                // After refreshToken completes, connect() replays the current session state, which
                // is expected to hold the new token.
                refreshTokenUseCaseProvider.get().refreshToken()
                    .andThen(sessionInteractor.connect())
                    .firstOrError()
                    .subscribe(
                        {
                            subject.onNext(it)
                            subject.onComplete()
                            refreshAction = null
                        },
                        {
                            subject.onError(it)
                            subject.onComplete()
                            refreshAction = null
                        })
            }


        }
    }
}
