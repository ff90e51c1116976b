package com.ibm.health.ui.util

/**
 * Thrown when the login flow ends with a required action no navigator handles
 */
class UnknownRequiredActionException(message: String) : IllegalStateException(message)
