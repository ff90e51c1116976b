package com.ibm.ega.document.data.repository.documents

import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.document.models.document.DocumentDTO
import kotlin.Pair

/**
 * Attaches the session's [EgaKeyPair].
 * @param session [SessionState]
 */
internal class AttachKeyPair(private val session: SessionState): (DocumentDTO) -> Pair<DocumentDTO, EgaKeyPair> by ({ Pair(it, session.keyPair()) })
