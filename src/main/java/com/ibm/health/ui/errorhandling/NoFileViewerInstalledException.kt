package com.ibm.health.ui.errorhandling

/**
 * No file viewer or sharing app available on a device
 */
class NoFileViewerInstalledException : RuntimeException()
