package com.ibm.ega.migration.migrator

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.Base64Provider
import com.ibm.ega.android.communication.encryption.Base64Value
import com.ibm.ega.android.communication.encryption.DecryptFailedException
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.MetaInformationMissingException
import com.ibm.ega.android.communication.encryption.SignatureCheckException
import com.ibm.ega.android.communication.encryption.decrypt
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.SymmetricKey
import com.ibm.ega.android.communication.models.meta.Author
import com.ibm.ega.encryption.engine.AsymmetricKeyEncryptor
import com.ibm.ega.migration.usecase.NeedsMigrationUseCase
import java.time.ZonedDateTime
import javax.crypto.spec.SecretKeySpec

/**
 * Entry point for migrating data to the new key pair.
 */
interface Migrator {

    /**
     * Starts storage and meta key migration using [loadKeyPair] for loading the data V1 and [saveKeyPair] to make the data V2
     * Updates storage keys, meta keys and regenerates broken symmetric keys
     */
    suspend fun migrate(
        loadKeyPair: EgaKeyPair,
        saveKeyPair: EgaKeyPair,
        migratedIds: Map<String, String>,
        onlyUpdatedAfter: ZonedDateTime? = null,
        checkSymKey: Boolean = false
    ): Map<String, String>

    //
    // Filter which are used to select resources which are to be migrated
    //

    fun <T : MetaProvider> List<T>.filterAuthorAndUpdatedAfter(date: ZonedDateTime?): List<T> =
        filter { it.isUserAuthor() && (date == null || it.isLastUpdateAfter(date)) }

    /**
     * @return the items whose author is the user
     */
    fun <T : MetaProvider> List<T>.filterAuthorUser(): List<T> = filter { it.isUserAuthor() }

    /**
     * @return all items if date is null, otherwise the items last changed after the date
     */
    fun <T : MetaProvider> List<T>.filterLastUpdatedAfter(date: ZonedDateTime?): List<T> =
        filter { date == null || it.isLastUpdateAfter(date) }

    /**
     * @return the items whose symmetric key decrypts to the known broken v1 symmetric key
     */
    fun <T : MetaProvider> List<T>.filterSymKeyBroken(keyEncryptor: AsymmetricKeyEncryptor): List<T> =
        filter { it.isSymKeyBroken(keyEncryptor) }


    /**
     * Drops all failed items whose error is ignored by [ignoreOrThrow], rethrows the other errors
     * @return the values of the successful items
     */
    fun <T> List<Either<EgaError, T>>.foldAndFilterNotNull(): List<T> {
        // ignoreOrThrow returns null for ignored errors so filterNotNull drops them; a successful
        // item whose value is null is dropped too.
        return map {
            when (it) {
                is Either.Right -> it.value
                is Either.Left -> ignoreOrThrow<T>(it.value.asException())
            }
        }.filterNotNull()
    }

    /**
     * Handles exceptions as follows:
     * Ignores signature, missing meta information, decryption and mapping errors.
     * For Network errors:
     * Ignores if error code is in range of 400 - 499.
     * Rethrows all other errors.
     */
    fun <T> ignoreOrThrow(e: Throwable): T? =
        if (e is SignatureCheckException ||
            e is MetaInformationMissingException ||
            e is DecryptFailedException ||
            e is NetworkError.MappingException
        ) {
            // ignore this element when migrating
            null
        } else if (e is NetworkError.RequestFailedException && e.error.code in 400 until 500) {
            // Client errors (4xx) skip only this item; 5xx and every other unlisted error is
            // rethrown and aborts the whole migration.
            null
        } else
            throw e

    companion object {
        const val MAX_RETRIES = 4
        const val MAX_PARALLEL_UPLOADS = 5
    }

}

/**
 * Decrypts the stored key with the asymmetric key pair and returns the raw AES key bytes as
 * base64.
 */
fun decryptSymmetricKey(keyEncryptor: AsymmetricKeyEncryptor, symmetricKey: SymmetricKey): Base64Value {
    val encryptedKey = Base64Value.from(Base64Provider.to(symmetricKey.encoded))
    // the encryptor is shared, so decryption is serialized on it
    return synchronized(keyEncryptor) {
        val decryptedKey = encryptedKey.decrypt(keyEncryptor)
        Base64Value.from(SecretKeySpec(decryptedKey.byteArray, "AES").encoded)
    }
}

/**
 * Builds a new encryptor on every access.
 */
val EgaKeyPair.encryptor: AsymmetricKeyEncryptor
    get() = AsymmetricKeyEncryptor(publicKey, privateKey)

/**
 * Copies meta with an empty version; null when the item has no meta.
 */
fun MetaProvider.clearMetaVersion(): Meta? = meta?.copy(version = "")

fun MetaProvider.isSymKeyBroken(keyEncryptor: AsymmetricKeyEncryptor): Boolean {
    // Items without meta or symmetric key are never treated as broken.
    val symmetricKey = meta?.symmetricKey ?: return false
    return decryptSymmetricKey(keyEncryptor, symmetricKey).byteArray
        .contentEquals(NeedsMigrationUseCase.MIGRATION_V1_BROKEN_SYM_KEY.byteArray)
}

fun MetaProvider.isUserAuthor(): Boolean = meta?.author == Author.User

/**
 * Falls back to creationDate when lastUpdate is missing.
 */
val MetaProvider.lastUpdate: ZonedDateTime?
    get() = meta?.lastUpdate ?: meta?.creationDate

fun MetaProvider.isLastUpdateAfter(date: ZonedDateTime): Boolean {
    val updated = lastUpdate
    // Strictly after: an equal timestamp or no date at all does not match.
    return updated != null && updated > date
}
