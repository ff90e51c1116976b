/*
 * Declares the @Named qualifier keys for the two static URL bindings.
 */
package com.ibm.ega.android.profile.di

const val STATIC_CONTENT_URL_QUALIFIER = "staticContentUrl"
const val STATIC_WEB_CONTENT_URL = "staticContentExternalUrl"
