/*
 * Plain enum with two delete modes and no properties.
 */
package com.ibm.ega.android.communication.models

enum class DeleteMode { ALL, PROVIDER_GENERATED }
