/*
 * Declares one internal top-level value that is always true.
 */
package com.ibm.health.common.photo.sdk

internal val ZzzNonEmpty = true
