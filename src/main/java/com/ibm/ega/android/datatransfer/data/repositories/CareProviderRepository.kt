/*
 * Serves care providers by reading the list from the cache first, fetching it from the network
 * only when the cache has nothing, and storing the fetched list in the cache. Single lookups read
 * only the cache, and new providers are posted straight to the network. Failures are turned into
 * EgaError values inside an Either rather than left as stream errors. The generic Repository
 * operations are not supported, and export calls are handed to exportableDelegate, which by
 * default is built on the same network source.
 */
package com.ibm.ega.android.datatransfer.data.repositories

import arrow.core.Either
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.common.Repository
import com.ibm.ega.android.common.delegates.ExportableDelegate
import com.ibm.ega.android.datatransfer.models.CareProvider
import com.ibm.ega.android.datatransfer.models.CareProviderResponse
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Singleton

@Singleton
class CareProviderRepository(private val network: CareProviderNetworkDataSource, cache: Cache<in String, CareProvider>, private val exportableDelegate: Exportable<EgaError, Any> = ExportableDelegate(network)) :
    Repository<String, CareProvider, EgaError>,
    Exportable<EgaError, Any> by exportableDelegate {

    private val cache = cache as Cache<String, CareProvider>

    /**
     * Every generic Repository operation in this class signals UnsupportedOperationException
     * through its stream instead of throwing, so callers must use the care-provider methods below.
     */
    override fun list(): Single<List<Either<EgaError, CareProvider>>> {
        return Single.error(UnsupportedOperationException())
    }

    override fun listCacheOnly(): Maybe<List<Either<EgaError, CareProvider>>> {
        return Maybe.error(UnsupportedOperationException())
    }

    override fun refresh(): Single<List<Either<EgaError, CareProvider>>> {
        return Single.error(UnsupportedOperationException())
    }

    override fun save(item: CareProvider): Single<CareProvider> {
        return Single.error(UnsupportedOperationException())
    }

    override fun update(item: CareProvider): Single<CareProvider> {
        return Single.error(UnsupportedOperationException())
    }

    override fun upload(item: CareProvider): Single<CareProvider> {
        return Single.error(UnsupportedOperationException())
    }

    override fun clearCache(): Completable {
        return Completable.error(UnsupportedOperationException())
    }

    override fun get(id: String): Maybe<CareProvider> {
        return Maybe.error(UnsupportedOperationException())
    }

    /**
     * The network is queried only when cache.list() completes empty. The fetched list then passes
     * through cache.save, so the emitted value is whatever save returns. An error from the cache,
     * the network or saving ends as Either.Left instead of failing the Single.
     */
    fun listCareProvider(): Single<Either<EgaError, List<CareProvider>>> =
        cache.list()
            .switchIfEmpty(
                network.listCareProvider()
                    .flatMap { cache.save(it) }
            )
            .map<Either<EgaError, List<CareProvider>>> { Either.Right(it) }
            .onErrorResumeNext { error: Throwable -> Single.just(Either.Left(errorTypeConverter(error))) }

    /**
     * Reads only the cache and never calls the network, so it holds only what an earlier
     * listCareProvider stored.
     */
    fun getCareProvider(providerId: String): Maybe<CareProvider> =
        cache.get(providerId)

    /**
     * The outer Left means the whole request failed, while the inner list carries a separate
     * success or error for each response entry.
     */
    fun postCareProvider(careProvider: CareProvider, insuranceNumber: String): Single<Either<EgaError, List<Either<EgaError, CareProviderResponse>>>> =
        network.postCareProvider(careProvider, insuranceNumber)
            .map<Either<EgaError, List<Either<EgaError, CareProviderResponse>>>> { Either.Right(it) }
            .onErrorResumeNext { error: Throwable -> Single.just(Either.Left(errorTypeConverter(error))) }

    companion object {
        /**
         * Shared by both Either-returning methods so that every stream error maps to an EgaError
         * in the same way.
         */
        private val errorTypeConverter: (Throwable) -> EgaError = { ErrorType.Companion.exception(it) }
    }
}
