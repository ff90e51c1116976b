package com.ibm.health.common.utils

/**
 * Base implementation of a ResourceProvider.
 */
public abstract class BaseResourceProvider : ResourceProvider
