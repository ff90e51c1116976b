/*
 * Extends the Bouncy Castle path reviewer so that a path holding a single certificate is completed
 * before review. init builds the chain with createCertPath, using the PKIX trust anchors and cert
 * stores, and then hands it to the parent. createCertPath climbs by issuer name. At each step it
 * tests the current certificate against the trust anchors, and if none signed it, pulls the next
 * issuer from the stores through findNextCert, which skips certificates already collected. The
 * empty checkCRLs override turns off revocation list checking. Signature checks and the
 * certificate factory all use the shared securityProvider.
 */
package com.ibm.ega.android.common.smime

import java.io.IOException
import java.security.GeneralSecurityException
import java.security.PublicKey
import java.security.cert.CertPath
import java.security.cert.CertStore
import java.security.cert.Certificate
import java.security.cert.CertificateFactory
import java.security.cert.PKIXParameters
import java.security.cert.TrustAnchor
import java.security.cert.X509CertSelector
import java.security.cert.X509Certificate
import java.util.Date
import java.util.Vector

import org.bouncycastle.pkix.jcajce.PKIXCertPathReviewer

class CompatiblePKIXCertPathReviewer : PKIXCertPathReviewer() {

    override fun init(certPath: CertPath, params: PKIXParameters) {
        // A path holding only a single certificate that is not self-signed gets its chain built from the stores
        val path: CertPath?
        path = if (certPath.certificates.size == 1 && certPath.certificates.first() is X509Certificate &&
                (certPath.certificates.first() as X509Certificate).issuerX500Principal !=
                (certPath.certificates.first() as X509Certificate).subjectX500Principal) {
            // userCertStores keeps its default of null here, so only params.certStores are
            // searched for issuers.
            createCertPath(certPath.certificates.first() as X509Certificate, params.trustAnchors, params.certStores)
        } else {
            certPath
        }

        // A path with several certificates, or with one self-signed certificate, reaches the
        // parent unchanged.
        super.init(path, params)
    }

    override fun checkCRLs(paramsPKIX: PKIXParameters?, cert: X509Certificate?, validDate: Date?, sign: X509Certificate?, workingPublicKey: PublicKey?, crlDistPointUrls: Vector<*>?, index: Int) {
        // Disable CRL check.
    }

    private companion object {
        /**
         * Builds the path leaf first. certSet keeps insertion order, so the result lists the
         * signer, then each issuer found, then possibly a root. onDevice gets one flag per added
         * certificate, parallel to certSet, and is true for the signer and for certificates taken
         * from userCertStores.
         */
        private fun createCertPath(signerCertificate: X509Certificate, trustanchors: Set<TrustAnchor>, systemCertStores: List<CertStore>, userCertStores: List<CertStore>? = null): CertPath {
            // Together with the contains check in findNextCert, this set stops one certificate
            // from being added twice, so a store that names a certificate as its own issuer cannot
            // loop forever.
            val certSet = linkedSetOf<X509Certificate>()
            val onDevice = arrayListOf<Boolean>()

            certSet.add(signerCertificate)
            onDevice.add(true)

            var trustAnchor: X509Certificate? = null
            var foundAnchor = false
            var nextCert: X509Certificate? = signerCertificate

            while (nextCert != null && !foundAnchor) {

                for (anchor in trustanchors) {
                    // An anchor carries either a full certificate or only a CA name and public
                    // key. Both forms are matched by issuer name and then confirmed by verifying
                    // nextCert's signature.
                    if (anchor.trustedCert != null) {
                        if (anchor.trustedCert.subjectX500Principal == nextCert.issuerX500Principal) {
                            try {
                                // A failed verify moves on to the next anchor, which may share the
                                // same subject name.
                                nextCert.verify(anchor.trustedCert.publicKey, securityProvider)

                                trustAnchor = anchor.trustedCert
                                foundAnchor = true
                                break
                            } catch (ex: Exception) {
                            }
                        }
                    } else {
                        // caName is compared with the issuer's string form, and no certificate is
                        // recorded, so trustAnchor stays null for this form of anchor.
                        if (anchor.caName == nextCert.issuerX500Principal.name) {
                            try {
                                nextCert.verify(anchor.caPublicKey, securityProvider)

                                foundAnchor = true
                                break
                            } catch (ex: Exception) {
                            }
                        }
                    }
                }

                if (!foundAnchor) {
                    val x509CertSelector = X509CertSelector()

                    try {
                        // Stores are asked for certificates whose subject equals the current
                        // certificate's issuer; an IOException is rethrown unchecked.
                        x509CertSelector.setSubject(nextCert.issuerX500Principal)
                    } catch (ex: IOException) {
                        throw IllegalStateException(ex.toString())
                    }

                    var onDeviceCert = false
                    // System stores are searched first. User stores are searched only when the
                    // system stores yield nothing, and a hit from them is flagged in onDevice.
                    nextCert = findNextCert(systemCertStores, x509CertSelector, certSet)
                    if(nextCert == null && userCertStores != null) {
                        nextCert = findNextCert(userCertStores, x509CertSelector, certSet)
                        onDeviceCert = true
                    }

                    if(nextCert != null ) {
                        certSet.add(nextCert)
                        onDevice.add(onDeviceCert)
                    }
                }
            }

            // If no anchor was reached, the path ends at the last issuer found, and the parent
            // reviewer judges it as it stands.
            if (foundAnchor) {
                // A self-signed anchor certificate is appended as the last element of the path.
                if (trustAnchor != null && trustAnchor.subjectX500Principal == trustAnchor.issuerX500Principal) {
                    certSet.add(trustAnchor)
                    onDevice.add(false)
                } else {
                    // Otherwise the stores are searched for a self-issued root, one whose subject
                    // and issuer both equal nextCert's issuer.
                    val x509CertSelector = X509CertSelector()

                    try {
                        // nextCert is non-null here because foundAnchor only turns true during a
                        // pass in which nextCert was set.
                        x509CertSelector.setSubject(nextCert!!.issuerX500Principal.encoded)
                        x509CertSelector.setIssuer(nextCert.issuerX500Principal.encoded)
                    } catch (ex: IOException) {
                        throw IllegalStateException(ex.toString())
                    }

                    var onDeviceCert = false
                    var root = findNextCert(systemCertStores, x509CertSelector, certSet)
                    if (root == null && userCertStores != null) {
                        root = findNextCert(userCertStores, x509CertSelector, certSet)
                        onDeviceCert = true
                    }

                    if(root != null) {
                        try {
                            // The root is appended only if it actually signed nextCert; otherwise
                            // the path ends without it.
                            nextCert.verify(root.publicKey, securityProvider)

                            certSet.add(root)
                            onDevice.add(onDeviceCert)
                        } catch (ex: GeneralSecurityException) {
                        }
                    }
                }
            }

            return CertificateFactory.getInstance("X.509", securityProvider).generateCertPath(certSet.toList())
        }

        private fun findCerts(certStores: List<CertStore>, x509CertSelector: X509CertSelector): List<Certificate> {
            val collection = arrayListOf<Certificate>()

            // Matches from all stores are concatenated, in the order of the store list.
            certStores.flatMapTo(collection) { it.getCertificates(x509CertSelector) }

            return collection
        }

        private fun findNextCert(certStores: List<CertStore>, x509CertSelector: X509CertSelector, certSet: Set<X509Certificate>): X509Certificate? {
            val certSelectorResults = findCerts(certStores, x509CertSelector)

            for (certificate in certSelectorResults) {
                if (!certSet.contains(certificate)) {
                    // Returns the first match not yet in the path. If that match is not an
                    // X509Certificate, the result is null and later matches are not tried.
                    return certificate as? X509Certificate
                }
            }

            return null
        }

    }

}
