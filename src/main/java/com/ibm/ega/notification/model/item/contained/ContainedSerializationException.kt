/*
 * Carries the rejected JSON text along with the illegal-argument message.
 */
package com.ibm.ega.notification.model.item.contained

class ContainedSerializationException(message: String, val json: String) :
    IllegalArgumentException(message)
