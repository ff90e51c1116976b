package com.ibm.ega.document.data.repository.documents

import com.ibm.ega.android.communication.http.isSuccessfulContentType
import okhttp3.Response

/**
 * Checks that the [Response] has not only a successfull response code, but also a MIME type of 'application/json' in the ContentType header.
 * @param it [Response]
 */
internal object JsonContentTypeCheck : (Response) -> Boolean by ({ it.isSuccessfulContentType("application/json") })
