package com.ibm.health.common.crypto.key

import java.security.GeneralSecurityException

/** This exception indicates that two mismatching key specs were used. */
open class MismatchingKeySpec(keySpec: AsymmetricKeySpec, otherKeySpec: AsymmetricKeySpec) :
  GeneralSecurityException("Asymmetric key specs don't match: $keySpec and $otherKeySpec")
