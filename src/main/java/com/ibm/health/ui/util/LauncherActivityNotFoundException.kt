package com.ibm.health.ui.util

/**
 * Thrown when no launcher activity has been found
 */
class LauncherActivityNotFoundException : IllegalStateException("No launcher activity found")
