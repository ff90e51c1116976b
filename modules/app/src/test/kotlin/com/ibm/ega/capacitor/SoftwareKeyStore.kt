/*
 * Keeps every key and certificate in one concurrent map that the provider's two services share.
 * Each KeyStore instance the provider hands out reads and writes that same map. Each AES key
 * generator, once initialized with a KeyGenParameterSpec, writes the key it makes into the map
 * under the spec's alias, so KeyStore.getKey or getEntry with that alias then finds it. Nothing is
 * ever written to or read from a stream, so the contents last only as long as the provider object.
 * The generator must be given its spec before generateKey is called.
 */
package com.ibm.ega.capacitor

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.InvalidAlgorithmParameterException
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Stands in for the phone's hardware-backed `AndroidKeyStore` JCA provider, which Robolectric lacks: a plain software
 * key store held in memory (a fresh one each [install], as on a new device). It serves the `AndroidKeyStore` KeyStore
 * (keys and their certificate chains by alias) and the AES KeyGenerator that androidx.security's MasterKey and Tink
 * use, which takes a [KeyGenParameterSpec] and keeps the key under its alias. Ciphers use the key's bytes through
 * the JDK's providers.
 */
internal class SoftwareKeyStore private constructor() : Provider("AndroidKeyStore", "1.0", "software stand-in for AndroidKeyStore") {
    /**
     * One alias's content: a key entry has a non-null key, and a certificate entry has a null key
     * and a one-element chain. The date is taken when the entry is made, so setting an alias again
     * resets it.
     */
    private class Entry(val key: Key?, val chain: Array<out Certificate>?, val date: Date = Date())

    /**
     * Shared by every Store and AesGenerator of this provider instance. Setting an alias that
     * already exists overwrites its entry.
     */
    private val stored = ConcurrentHashMap<String, Entry>()

    init {
        /**
         * Overriding newInstance returns an inner object bound to this provider's map. The default
         * would try to create the named class, which here is only the abstract SPI.
         */
        putService(object : Service(this, "KeyStore", "AndroidKeyStore", KeyStoreSpi::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = Store()
        })
        /**
         * AES is the only key generator algorithm registered, so asking this provider for any
         * other algorithm finds no service.
         */
        putService(object : Service(this, "KeyGenerator", "AES", KeyGeneratorSpi::class.java.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = AesGenerator()
        })
    }

    private inner class Store : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = stored[alias]?.key
        /**
         * Hands out a copy of the array, so a caller changing it leaves the stored chain as it
         * was. Keys made by the generator have no chain and give null.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = stored[alias]?.chain?.let { arrayOf(*it) }
        override fun engineGetCertificate(alias: String): Certificate? = stored[alias]?.chain?.firstOrNull()
        override fun engineGetCreationDate(alias: String): Date? = stored[alias]?.date
        /**
         * The password is ignored, and an alias set again gets a new creation date.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            stored[alias] = Entry(key, chain)
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("keys are set as Key objects")
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) {
            stored[alias] = Entry(null, arrayOf(cert))
        }
        override fun engineDeleteEntry(alias: String) {
            stored.remove(alias)
        }
        /**
         * The aliases are copied into a list first, so the enumeration is a snapshot that later
         * map changes do not affect.
         */
        override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(stored.keys.toList())
        override fun engineContainsAlias(alias: String) = stored.containsKey(alias)
        override fun engineSize() = stored.size
        override fun engineIsKeyEntry(alias: String) = stored[alias]?.key != null
        /**
         * An alias that does not exist is neither a key entry nor a certificate entry, so this
         * check and the one above both give false.
         */
        override fun engineIsCertificateEntry(alias: String) = stored[alias]?.let { it.key == null } ?: false
        /**
         * Only the first certificate of each chain is compared. If several entries match,
         * whichever the map yields first wins.
         */
        override fun engineGetCertificateAlias(cert: Certificate): String? =
            stored.entries.firstOrNull { it.value.chain?.firstOrNull() == cert }?.key
        /**
         * Store writes nothing, and load neither reads nor clears. KeyStore.load(null) on a new
         * KeyStore object therefore leaves the shared map as it is.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit

        // Keys of this store need no password (the JDK's default asks for one).
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? {
            val entry = stored[alias] ?: return null
            // PrivateKeyEntry requires a non-empty chain, so the stored chain is passed on as a
            // copy. Certificate entries, whose key is null, reach the else branch and come back as
            // their single trusted certificate.
            return when (val key = entry.key) {
                is PrivateKey -> KeyStore.PrivateKeyEntry(key, arrayOf(*entry.chain!!))
                is SecretKey -> KeyStore.SecretKeyEntry(key)
                else -> KeyStore.TrustedCertificateEntry(entry.chain!!.first())
            }
        }
    }

    private inner class AesGenerator : KeyGeneratorSpi() {
        /**
         * Stays null until engineInit receives a KeyGenParameterSpec, and engineGenerateKey
         * refuses to run before then.
         */
        private var spec: KeyGenParameterSpec? = null
        private var random = SecureRandom()

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // A null parameter or any other type is rejected with
            // InvalidAlgorithmParameterException, which reaches the caller of KeyGenerator.init.
            spec = params as? KeyGenParameterSpec ?: throw InvalidAlgorithmParameterException("a KeyGenParameterSpec is required")
            random?.let { this.random = it }
        }
        /**
         * Initializing with only a random source or a key size is refused, because without a spec
         * there is no alias to store the key under.
         */
        override fun engineInit(random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is required")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is required")

        override fun engineGenerateKey(): SecretKey {
            val spec = checkNotNull(spec) { "not initialized" }
            // The spec's size in bits becomes a byte count: keySize 128 gives 16 random bytes. A
            // size not above zero falls back to 256 bits, which is 32 bytes.
            val bytes = ByteArray((if (spec.keySize > 0) spec.keySize else 256) / 8).also(random::nextBytes)
            // The key is stored under the spec's alias without a chain, replacing any earlier key
            // there, and is also returned to the caller.
            return SecretKeySpec(bytes, "AES").also { stored[spec.keystoreAlias] = Entry(it, null) }
        }
    }

    companion object {
        /** Registers a new, empty store as the `AndroidKeyStore` provider, in place of any earlier one. */
        fun install() {
            // Removal must come first, because addProvider does nothing when a provider of the
            // same name is already registered. Without it, the old provider and its map would stay
            // in use.
            Security.removeProvider("AndroidKeyStore")
            Security.addProvider(SoftwareKeyStore())
        }
    }
}
