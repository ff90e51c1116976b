/*
 * Turns an EgaError into a ServerError flag that wraps a request failure carrying a status code
 * and the message "Server Error".
 */
@file:JvmName("ServerFlagKt")

package com.ibm.ega.android.communication.models

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.items.ErrorMessage

/**
 * Only statusCode, action and previous are read. statusCode defaults to 0.
 */
fun EgaError.toServerFlag(action: Action, previous: ServerFlag, statusCode: Int = 0): ServerFlag =
    ServerFlag.ServerError(
        reason = NetworkError.RequestFailedException(
            ErrorMessage(
                code = statusCode,
                message = "Server Error"
            )
        ),
        action = action,
        serverFlag = previous
    )
