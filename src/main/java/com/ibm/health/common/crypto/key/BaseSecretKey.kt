/*
 * Secret key base that takes BaseKey's copying of key bytes and its content-based equality and
 * hashing.
 */
package com.ibm.health.common.crypto.key

abstract class BaseSecretKey(key: ByteArray) : BaseKey(key), SecretKey
