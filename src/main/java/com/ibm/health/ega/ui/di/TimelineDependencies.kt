/*
 * Provides timeline pagination and item deletion from a TimelineProvider, while the pagination and
 * presentation use cases are constructed locally with no arguments. provider() is private here, so
 * the provider can only be reached through these accessors. Its configuration is rebuilt on each
 * call from the shared communication settings, the Application, and the OAuth client id and
 * identity provider tag.
 */
package com.ibm.health.ega.ui.di

import android.app.Application

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.PaginatingFilter
import com.ibm.ega.android.common.PaginatingInteractor
import com.ibm.ega.android.common.model.PaginationToken
import com.ibm.ega.android.timeline.EgaDeleteTimelineItemUseCase
import com.ibm.ega.android.timeline.TimelineProvider
import com.ibm.ega.android.timeline.models.item.TimelineItem
import com.ibm.health.ega.ui.timeline.usecases.CreateTimelinePresentationUseCase
import com.ibm.health.ega.ui.timeline.usecases.PaginateTimelineUseCase

class TimelineDependencies constructor(private val application: Application) {

    fun paginatingTimelineInteractor(): PaginatingInteractor<String, EgaError, TimelineItem, PaginationToken, PaginatingFilter<TimelineItem>> =
        provider().providePaginatingTimelineInteractor()

    fun deleteTimelineItemUseCase(): EgaDeleteTimelineItemUseCase =
        provider().provideDeleteTimelineItemUseCase()

    fun paginateTimelineUseCase(): PaginateTimelineUseCase =
        PaginateTimelineUseCase()

    /**
     * Internal, so only code in the same module can build the presentation use case; each call
     * returns a new instance.
     */
    internal fun createTimelinePresentationUseCase(): CreateTimelinePresentationUseCase =
        CreateTimelinePresentationUseCase()

    private fun configuration(): TimelineProvider.Configuration =
        TimelineProvider.Configuration(
            communicationConfiguration = getEgaDeps().communication.communicationProviderConfig(),
            context = application,
            oAuthClientId = getEgaDeps().egaConfigProvider.config.egaOAuthClientConfig.oAuthClientId,
            identityProviderTag = getEgaDeps().egaConfigProvider.config.egaOAuthClientConfig.identityProviderTag
        )
    private fun provider(): TimelineProvider =
        TimelineProvider.Factory.get(configuration())
}
