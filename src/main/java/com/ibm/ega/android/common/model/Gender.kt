package com.ibm.ega.android.common.model

import com.ibm.health.common.annotations.KeepFields

enum class Gender(val rawType: String) : KeepFields {
    MALE("MALE"), FEMALE("FEMALE"), DIVERSE("DIVERSE"), UNSPECIFIED("UNSPECIFIED");

    companion object {
        /**
         * Returns the Gender enum whose name matches the given string value or null.
         */
        fun fromValue(value: String): Gender? {
            return values().find { it.name.equals(value, ignoreCase = true) }
        }

    }



}
