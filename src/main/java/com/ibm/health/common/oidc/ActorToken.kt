/*
 * Pairs an actor token with its type, as passed to securityTokenExchange.
 */
package com.ibm.health.common.oidc

data class ActorToken(
    val actorToken: String,
    val actorTokenType: String
)
