/*
 * Holds the qualifier names that the profile Dagger modules share.
 */
@file:JvmName("CommonModuleKt")

package com.ibm.ega.android.profile.di

internal const val DISPATCHER_FOR_IO = "dispacherIO"
internal const val PROFILE_URL_QUALIFIER = "profileUrl"
