package com.ibm.ega.android.datatransfer.models

import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.ConsentLogEntry
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.communication.models.items.DataPool

/**
 * [DataPoolSubscriptionConsent] holds the consent state of a subscription to a [DataPool].
 */
data class DataPoolSubscriptionConsent(
    /** The type of the object*/
    val type: String?,
    /** The CodeableConcept of the consentType*/
    val consentType: CodeableConcept?,
    /** The ConsentStatus*/
    val consentStatus: ConsentStatus?,
    /** The log entries related to the consent*/
    val consentLogEntries: List<ConsentLogEntry>?,
    /** The Data Pool related to the Consent*/
    val dataPool: DataPool
)
