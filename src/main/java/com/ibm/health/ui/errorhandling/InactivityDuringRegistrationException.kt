package com.ibm.health.ui.errorhandling

/**
 * The user was inactive for too long during the registration process.
 */
class InactivityDuringRegistrationException : RuntimeException()
