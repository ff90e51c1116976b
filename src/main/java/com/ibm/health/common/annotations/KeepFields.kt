package com.ibm.health.common.annotations

/**
 * Marker for classes whose fields must keep their names (e.g. for JSON mapping), so shrinkers leave them alone.
 */
interface KeepFields
