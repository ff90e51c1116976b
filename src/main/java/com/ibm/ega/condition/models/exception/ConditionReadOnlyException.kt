package com.ibm.ega.condition.models.exception

/**
 * Conditions come from the backend only; the app can't create, change or delete them.
 */
object ConditionReadOnlyException : UnsupportedOperationException("Conditions are read-only")
