package com.ibm.health.ega.ui

/**
 * Private to this file and carries no message or cause.
 */
private class EgaLoginFailed : RuntimeException()
