/*
 * Declares a single internal top-level Boolean constant set to true.
 */
package com.ibm.health.common.security.android

internal val ZzzNonEmpty = true
