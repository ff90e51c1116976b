/*
 * Takes an optional cause only; EgaErrorHandler shows an untitled message dialog for it.
 */
package com.ibm.health.ega.ui.common.errorhandling

class MedicationPlanFirstPageMissingException(cause: Throwable? = null) : RuntimeException(cause)
