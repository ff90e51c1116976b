/*
 * Forwards each throwable it is invoked with to Lumber.e.
 */
package com.ibm.health.ega.ui

import com.ibm.health.common.logging.Lumber

object ClearStoreErrorLogger : (Throwable) -> Unit by { Lumber.e(it) }
