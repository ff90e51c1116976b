/*
 * Wraps a JCA certificate in a Bouncy Castle holder to read its subject as an X500Name.
 */
package com.ibm.ega.android.common.types

import java.security.cert.X509Certificate
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateHolder

internal fun X509Certificate.extractSubject(): X500Name = JcaX509CertificateHolder(this).subject
