/*
 * Holds a serializable pair of a content type and a file name.
 */
package com.ibm.health.common.security.android.webview

import kotlinx.serialization.Serializable

@Serializable
internal class FileData(val contentType: String, val fileName: String)
