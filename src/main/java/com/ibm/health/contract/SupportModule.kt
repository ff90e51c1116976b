/*
 * Supplies support content: the phone number, FAQ and hints entries are string resources, while
 * the FAQ link and app store URL are plain strings.
 */
package com.ibm.health.contract

import androidx.annotation.StringRes

interface SupportModule {

    @StringRes
    fun provideSupportPhoneNumber(): Int

    @StringRes
    fun provideSupportPhoneNumberDescription(): Int

    fun provideFaqLink(): String

    @StringRes
    fun provideFaqDescription(): Int

    @StringRes
    fun provideHintsLink(): Int

    @StringRes
    fun provideHintsDescription(): Int

    fun provideAppStoreUrl(): String
}
