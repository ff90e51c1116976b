/*
 * Lets a Single of response and key pair pass through a connector's toResponseOrError via map, so
 * anything it throws becomes the Single's error.
 */
@file:JvmName("EgaNetworkConnectorKt")

package com.ibm.ega.android.communication.http

import com.ibm.ega.android.communication.encryption.EgaKeyPair
import io.reactivex.Single
import kotlin.Pair
import okhttp3.Response

fun Single<Pair<Response, EgaKeyPair>>.toResponseOrError(networkConnector: EgaNetworkConnector) = this
        .map { networkConnector.toResponseOrError(it) }
