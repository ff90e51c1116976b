/*
 * Wraps the given cause in an IllegalStateException, whose message is then taken from that cause.
 */
package com.ibm.health.ega.ui.login

class KeycloakOidcException(cause: Throwable):
    IllegalStateException(cause)
