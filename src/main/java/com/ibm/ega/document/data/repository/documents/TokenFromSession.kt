package com.ibm.ega.document.data.repository.documents

import com.ibm.ega.android.communication.session.SessionState

/**
 * Extracts the plain token string from the session's current token object.
 */
internal object TokenFromSession : (SessionState) -> String {
    override fun invoke(it: SessionState) = it.token().token
}
