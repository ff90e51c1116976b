package com.ibm.health.common.utils

/**
 * Regular expression for Email Address: ^.{1,64}@.{1,255}$
 */
val REGEX_EMAIL_ADDRESS = Regex("^.{1,64}@.{1,255}$")

/**
 * Checks only the length on each side of an '@'; any characters pass.
 */
fun String.isEmailValid(): Boolean {
    return REGEX_EMAIL_ADDRESS.matches(this)
}
