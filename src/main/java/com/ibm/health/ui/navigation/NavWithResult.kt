/*
 * A marker interface tying a navigation target to a result type.
 */
package com.ibm.health.ui.navigation

interface NavWithResult<T : Any>
