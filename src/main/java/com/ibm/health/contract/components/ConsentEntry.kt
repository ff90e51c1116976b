/*
 * Describes one consent for a consent dialog; as it extends Serializable, every implementing class
 * must hold only serializable values, as LocalDateTime and the enums here are.
 */
package com.ibm.health.contract.components

import com.ibm.health.common.consentmanagement.ConsentValidity
import java.io.Serializable
import java.time.LocalDateTime

/**
 * A consent entry to display in a consent dialog
 */
interface ConsentEntry: Serializable {
    val title: String?
    val text: String?
    val version: String?
    val date: LocalDateTime?
    val content: String?
    val validity: ConsentValidity
    /**
     * Nullable, so an entry may carry no contract consent type.
     */
    val contractConsentType: ContractConsentType?
    val shouldSkipTwine: Boolean
    val consentHasDataPrivacyLink: Boolean
}
