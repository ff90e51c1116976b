/*
 * Configures a StandardNetworkDataSource for organization records. The injected base URL, session
 * stream, HTTP client, Gson and transformer are passed to the superclass together with the module
 * path. Only the content-type headers are chosen here.
 */
package com.ibm.ega.android.organization.data.repositories

import com.google.gson.Gson
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.models.dto.OrganizationDTO
import com.ibm.ega.android.communication.models.items.Organization
import com.ibm.ega.android.communication.session.SessionState

import io.reactivex.Observable

import javax.inject.Inject

import okhttp3.OkHttpClient

/**
 * Offers the functionalities to perform network operations for organizations.
 */
@Suppress("UNCHECKED_CAST")
class OrganizationNetworkDataSource @Inject constructor(
        baseUrl: String,
        session: Observable<SessionState>,
        httpClient: OkHttpClient,
        gson: Gson,
        organizationNetworkDataSourceTransformer: OrganizationNetworkDataSourceTransformer) : StandardNetworkDataSource<OrganizationDTO, Organization>(
        baseUrl,
        MODULE_PATH,
        httpClient,
        session,
        organizationNetworkDataSourceTransformer,
        gson
        ) {

    /**
     * The three media types are passed in positional order: get, post, then list.
     */
    override fun contentHeader(): ContentHeader = ContentHeader(GET_HEADER, POST_HEADER, LIST_HEADER)

    companion object {
        // This path segment is given to the superclass constructor as the module path.
        internal const val MODULE_PATH = "organizations"

        // One media type is used for get, post and list requests, so changing this constant
        // changes all three at once.
        internal const val HTTP_CONTENT_TYPE_APPLICATION_ORGANISATION_JSON = "application/vdn.ega.organization+json"
        internal val POST_HEADER = HTTP_CONTENT_TYPE_APPLICATION_ORGANISATION_JSON
        internal const val GET_HEADER = HTTP_CONTENT_TYPE_APPLICATION_ORGANISATION_JSON
        internal const val LIST_HEADER = HTTP_CONTENT_TYPE_APPLICATION_ORGANISATION_JSON
    }

}
