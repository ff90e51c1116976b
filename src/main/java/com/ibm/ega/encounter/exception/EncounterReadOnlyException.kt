package com.ibm.ega.encounter.exception

/**
 * Encounters come from the backend only; the app can't create or change them.
 */
object EncounterReadOnlyException : UnsupportedOperationException("Encounters are read-only")
