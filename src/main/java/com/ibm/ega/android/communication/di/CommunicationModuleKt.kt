/*
 * Declares private string constants naming the two URL qualifiers.
 */
@file:JvmName("CommunicationModuleKt")

package com.ibm.ega.android.communication.di

private const val CONFIGURATION_URL_QUALIFIER = "configurationUrl"

private const val CONSENT_URL_QUALIFIER = "consentUrl"
