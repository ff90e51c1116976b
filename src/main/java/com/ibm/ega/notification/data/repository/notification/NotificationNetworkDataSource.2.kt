package com.ibm.ega.notification.data.repository.notification

/**
 * Example: listOf("a", "b") becomes ["a","b"]; an empty list becomes [].
 */
private fun List<String>.toJson() =
    joinToString(prefix = "[", separator = ",", postfix = "]") {
        "\"$it\""
    }
