package com.ibm.health.common.crypto.asn1

import com.ibm.health.common.datetime.ZonedDateTime

// Validity period: the time range between notBefore and notAfter
class Asn1Validity(internal val notBefore: ZonedDateTime, internal val notAfter: ZonedDateTime)
