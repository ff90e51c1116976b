/*
 * A plain IllegalStateException with no message or cause, recognisable only by its type.
 */
package com.ibm.health.ega.ui.login

class KeyGenerationFailedException: IllegalStateException()
