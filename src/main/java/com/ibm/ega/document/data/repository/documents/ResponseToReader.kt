package com.ibm.ega.document.data.repository.documents

import com.ibm.ega.android.communication.http.toReader
import okhttp3.Response
import java.io.Reader

/**
 * Transforms the [Response] into a [Reader] containing its body.
 * @param it [Response]
 */
internal object ResponseToReader : (Response) -> Reader by ({ it.toReader()!! })
