package com.ibm.ega.android.common.smime

import org.bouncycastle.jce.provider.BouncyCastleProvider

internal val securityProvider: BouncyCastleProvider by lazy { BouncyCastleProvider() }
