/*
 * Holds the optional, nullable texts that describe a module consent; it is Serializable so it can
 * travel inside a serializable entry.
 */
package com.ibm.health.contract.components

import java.io.Serializable

data class ModuleConsentData(
    val consentDataDescription: String?,
    val consentDataLabel1: String?,
    val consentDataLabel2: String?,
    val consentDataHint: String?,
    val consentDataCancellation: String?
): Serializable
