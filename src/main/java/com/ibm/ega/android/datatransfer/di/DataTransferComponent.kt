/*
 * Dagger singleton component that exposes the data-transfer use cases and interactors built by
 * DataTransferModule. create() is the entry point: it binds the caller's configuration into the
 * graph and builds the component. Each exposed member is a Lazy, so its object graph is built only
 * when get() is first called.
 */
package com.ibm.ega.android.datatransfer.di

import com.ibm.ega.android.datatransfer.DataTransferProvider
import com.ibm.ega.android.datatransfer.EgaCareProviderUseCase
import com.ibm.ega.android.datatransfer.EgaDataPoolSubscriptionInteractor
import com.ibm.ega.android.datatransfer.EgaDataTransferInteractor
import com.ibm.ega.android.datatransfer.EgaGetDataPoolSubscriptionsUseCase
import dagger.BindsInstance
import dagger.Component
import dagger.Lazy
import javax.inject.Singleton

@Singleton
@Component(
    modules = [DataTransferModule::class]
)
interface DataTransferComponent {

    /**
     * A dagger.Lazy builds its instance on the first get() and returns that same instance on every
     * later get() of the same Lazy.
     */
    val getDataPoolSubscriptionUseCase: Lazy<EgaGetDataPoolSubscriptionsUseCase>
    val careProviderUseCase: Lazy<EgaCareProviderUseCase>
    val dataTransferInteractor: Lazy<EgaDataTransferInteractor>
    val dataPoolSubscriptionInteractor: Lazy<EgaDataPoolSubscriptionInteractor>

    @Component.Builder
    interface DataTransferComponentBuilder {

        @BindsInstance
        fun configuration(configuration: DataTransferProvider.Configuration): DataTransferComponentBuilder

        fun build(): DataTransferComponent
    }

    companion object {

        fun create(configuration: DataTransferProvider.Configuration): DataTransferComponent {
            // The builder requires configuration() before build(), because many providers in the
            // module inject that configuration.
            return DaggerDataTransferComponent
                .builder()
                .configuration(configuration)
                .build()
        }
    }
}
