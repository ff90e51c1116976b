/*
 * Serializable data class around a single text, compared by that text.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields
import java.io.Serializable

data class Annotation(val text: String) : Serializable, KeepFields
