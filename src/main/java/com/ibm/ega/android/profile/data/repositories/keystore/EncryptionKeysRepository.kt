package com.ibm.ega.android.profile.data.repositories.keystore

/**
 * Top-level constant, so every user of this cache id shares one value.
 */
const val KEY_INFORMATION_CACHE_ID = "key"
