package com.ibm.health.ega.ui

/**
 * Carries no message or cause.
 */
internal class EgaLoginFailed : RuntimeException()
