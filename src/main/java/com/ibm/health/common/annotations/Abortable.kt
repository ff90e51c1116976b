package com.ibm.health.common.annotations

/**
 * Result of a step that may stop the surrounding action ([Abort]) or let it go on ([Continue]).
 */
sealed interface Abortable

/** The action was handled here and stops. */
object Abort : Abortable

/** The action goes on as usual. */
object Continue : Abortable
