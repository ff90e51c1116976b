package com.ibm.ega.android.kvconnect

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.android.communication.models.items.Consent

/**
 * Domain class that provides access to get a KV Connect Consent information.
 */
interface EgaKvConnectConsentInteractor : Exportable<EgaError, Consent>
