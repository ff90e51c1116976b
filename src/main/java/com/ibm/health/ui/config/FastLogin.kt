/*
 * Login shortcut levels; value yields the first declared entry, or Off if that lookup fails.
 */
package com.ibm.health.ui.config

public enum class FastLogin {
    Off,
    SkipMockTokenScreen,
    SkipAlviConsent,
    SkipAlviCreationConfirmation,
    SkipEverything,
    ;

    public companion object {
        public val value: FastLogin
            get() = runCatching { values()[0] }.getOrNull() ?: Off
    }
}
