/*
 * Stores one key pair per local user in a java.security KeyStore, under an alias derived from the
 * user passed to the constructor. Every operation is wrapped in defer, so the keystore work runs
 * on each subscription and any thrown exception becomes the stream's error. Each operation calls
 * load(null) first, because KeyStore methods fail on an uninitialised store. The private key is
 * saved with a generated certificate, and the public key is later read back from that certificate.
 */
package com.ibm.ega.android.profile.data.repositories.keystore

import com.ibm.ega.android.communication.LocalUser
import com.ibm.ega.encryption.engine.CertificateGenerator
import com.ibm.ega.encryption.engine.exceptions.CertificateGeneratorException
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import java.security.KeyPair
import java.security.KeyStore
import java.security.PublicKey
import java.security.cert.X509Certificate

internal class AndroidKeystoreDataSource(private val keystore: KeyStore, private val localUser: LocalUser, private val certificateGenerator: CertificateGenerator = CertificateGenerator()): KeystoreDataSource {

    /**
     * Computed once at construction. The default user gets the bare prefix. Any other user gets
     * the prefix plus "." and its identifier, so identifier "u1" gives "com.ibm.ega.keypair.u1".
     */
    private val keyPairAlias = aliasForUser(localUser)

    private fun aliasForUser(user: LocalUser) =
            when (user) {
                is LocalUser.DefaultUser -> KEY_PAIR_ALIAS
                is LocalUser.Other -> "$KEY_PAIR_ALIAS.${user.identifier}"
            }


    override fun getPublicKey(): Maybe<PublicKey> = Maybe.defer {
        keystore.load(null)
        // The public key comes from the certificate stored by putKeyPair. A missing alias yields
        // an empty Maybe rather than an error.
        keystore.getCertificate(keyPairAlias)?.let { Maybe.just(it.publicKey) }
                ?: Maybe.empty<PublicKey>()
    }

    override fun isKeyPairPresent(): Single<Boolean> = Single.defer {
        keystore.load(null)
        Single.just(keystore.containsAlias(keyPairAlias))
    }

    override fun putKeyPair(keyPair: KeyPair): Single<KeyPair> = Single.defer {
        with(keystore) {
            load(null)
            // A private-key entry needs a certificate chain, so a one-element chain is built from
            // the pair itself; no password is set.
            setKeyEntry(keyPairAlias, keyPair.private, null, arrayOf(generateCert(keyPair)))
        }
        Single.just(keyPair)
    }


    /**
     * Generates a certificate for the given key pair
     */
    @Throws(CertificateGeneratorException::class)
    private fun generateCert(keyPair: KeyPair): X509Certificate {
        // A CertificateGeneratorException thrown here escapes setKeyEntry's caller inside
        // Single.defer and is emitted as the error of putKeyPair.
        return certificateGenerator.generate(KeyPair(keyPair.public, keyPair.private))
    }


    override fun getKeyPair(): Single<KeyPair> = Single.defer {
        keystore.load(null)
        // Only a PrivateKeyEntry counts as a stored pair. A missing alias or any other entry type
        // produces KeyPairNotFoundException.
        val key = keystore.getEntry(keyPairAlias, null)
        if (key is KeyStore.PrivateKeyEntry) {
            val publicKey = keystore.getCertificate(keyPairAlias)
            Single.just(KeyPair(publicKey.publicKey, key.privateKey))
        } else {
            Single.error(KeyPairNotFoundException("No keypair found in keystore"))
        }
    }

    override fun clearUser(user: LocalUser?): Completable {
        // The alias is resolved when clearUser is called, not on subscription. A null user means
        // the user given to the constructor.
        val alias = aliasForUser(user ?: localUser)
        return Completable.defer {
            keystore.load(null)
            keystore.deleteEntry(alias)
            Completable.complete()
        }
    }

    override fun clearAllUsers(): Completable = Completable.defer {
        keystore.load(null)
        // The aliases are copied to a list before deleting. The prefix match removes the default
        // alias, every per-user alias and any other alias that starts with the prefix.
        keystore.aliases().toList().filter { it.startsWith(KEY_PAIR_ALIAS) }.forEach {
            keystore.deleteEntry(it)
        }
        Completable.complete()
    }

    private companion object {
        const val KEY_PAIR_ALIAS = "com.ibm.ega.keypair"
    }

}
