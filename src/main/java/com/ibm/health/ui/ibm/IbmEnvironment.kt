/*
 * Lists the backend environments. Each one pairs a base domain with the URL of its identity
 * provider realm.
 */
package com.ibm.health.ui.ibm

import com.ibm.health.common.annotations.KeepFields

enum class IbmEnvironment(val baseDomain: String, val identityProviderUrl: String) : KeepFields {
    DEV(
        baseDomain = "dev.health-one.example",
        identityProviderUrl = "https://sso.dev.health-one.example/auth/realms/app-dev/",
    ),
    TEST(
        baseDomain = "test.health-one.example",
        identityProviderUrl = "https://sso.test.health-one.example/auth/realms/app-test/",
    ),
    /**
     * PREPROD and PROD use a different base domain from DEV and TEST. Every identity provider URL
     * ends with a slash.
     */
    PREPROD(
        baseDomain = "preprod.health-two.example",
        identityProviderUrl = "https://sso.preprod.health-two.example/auth/realms/app-preprod/",
    ),
    PROD(
        baseDomain = "health-two.example",
        identityProviderUrl = "https://sso.health-two.example/auth/realms/app-prod/",
    ),
}
