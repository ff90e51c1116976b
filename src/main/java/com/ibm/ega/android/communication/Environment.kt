package com.ibm.ega.android.communication

/**
 * Currently supported EGA environments.
 */
sealed class Environment {

    /**
     * Represents TEST environment. For internal use only.
     */
    internal object Test : Environment()

    /**
     * Represents DEV environment. For internal use only.
     */
    internal object Dev : Environment()

    /**
     * Represents PREPROD environment.
     */
    object PreProd : Environment()

    /**
     * Represents PROD environment.
     */
    object Prod : Environment()

    /**
     * Returns environment's base url.
     */
    fun baseUrl(): String =
        when (this) {
            is Test -> "test.health-backend.example"
            is Dev -> "dev.health-backend.example"
            is PreProd -> "preprod.records-service.example"
            is Prod -> "records-service.example"
        }

    /**
     * Returns identity provider's url.
     */
    fun identityProviderUrl(): String =
        when (this) {
            is Test -> "https://sso.test.health-backend.example/auth/realms/app-test/"
            is Dev -> "https://sso.dev.health-backend.example/auth/realms/app-dev/"
            is PreProd -> "https://sso.preprod.records-service.example/auth/realms/app-preprod/"
            is Prod -> "https://sso.records-service.example/auth/realms/app-prod/"
        }

    /**
     * The when has no else branch and covers every sealed subclass, so a new environment will not
     * compile until this and the URL functions handle it. PreProd maps to "PRE_PROD" with an
     * underscore.
     */
    val name: String get() =
        when (this) {
            is Test -> "TEST"
            is Dev -> "DEV"
            is PreProd -> "PRE_PROD"
            is Prod -> "PROD"
        }
}
