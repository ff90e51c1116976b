package com.ibm.ega.document.data.repository.documents

import com.ibm.ega.android.communication.session.SessionState

/**
 * Returns whether the session is signed in, for use as a stream filter predicate.
 */
internal object GetSignedInCheck : (SessionState) -> Boolean {
    override fun invoke(it: SessionState): Boolean = it.isSignedIn()
}
