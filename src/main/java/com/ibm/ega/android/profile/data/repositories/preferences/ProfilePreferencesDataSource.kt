package com.ibm.ega.android.profile.data.repositories.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.ibm.ega.android.communication.LocalUser
import com.ibm.ega.android.profile.model.item.terms.TermsType
import com.ibm.health.common.utils.decodeHexOrNull
import com.ibm.health.common.utils.encodeHex
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Handles the local preferences of the Android code data layer. This is currently used to store the users encrypted keys
 * and the accepted term versions of each individual user.
 *
 * All stored keys are user specific.
 */
@Singleton
class ProfilePreferencesDataSource internal constructor(private val sharedPreferences: SharedPreferences, private val legacySharedPreferences: SharedPreferences, private val localUser: LocalUser) {

    /**
     * Injectable constructor to also accept a [Context] for setting up shared preferences
     */
    @Inject
    constructor(context: Context, localUser: LocalUser) : this(
            context.getSharedPreferences(PROFILE_PREFS, Context.MODE_PRIVATE),
            PreferenceManager.getDefaultSharedPreferences(context),
            localUser
    )

    /**
     * Stores the encrypted encryption keys recovery key for the current user.
     *
     * @param recoveryKey The secret key for the keys of the current user
     * @return Single which wraps the sent recovery key as soon the recovery key was stored successful.
     */
    fun storeEncryptedRecoveryKey(recoveryKey: ByteArray): Single<ByteArray> =
            Single.fromCallable {
                // A false commit result is filtered out, so toSingle() fails the Single with
                // NoSuchElementException instead of emitting the key.
                sharedPreferences.putByteArray(forUser(PREF_RECOVERY_KEY), recoveryKey)
            }.filter { it }.toSingle().map { recoveryKey }

    /**
     * Get the stored encrypted recovery key for the current user.
     *
     * @return Maybe wrapping the stored encrypted recovery key if present, empty otherwise
     */
    fun getEncryptedRecoveryKey(): Maybe<ByteArray> {
        val userSpecificPreferenceName = forUser(PREF_RECOVERY_KEY)
        // Migration runs before the contains check so that a key still held only in the legacy
        // preferences is found on the first read.
        return migrateOldPref(PREF_RECOVERY_KEY_LEGACY, userSpecificPreferenceName)
            .andThen(Single.fromCallable { sharedPreferences.contains(userSpecificPreferenceName) })
            .filter { it }
            .map { sharedPreferences.getByteArray(userSpecificPreferenceName) }
    }

    /**
     * Stores the encrypted encryption key for the current user.
     *
     * @param encryptedPrivateKey The encrypted encryption key for the keys of the current user
     * @return Single which wraps the sent encrypted encryption key as soon the encrypted encryption key was stored successful.
     */
    fun storeEncryptedPrivateKey(encryptedPrivateKey: ByteArray): Single<ByteArray> =
            Single.fromCallable {
                // As with the recovery key, a failed commit becomes a NoSuchElementException
                // error.
                sharedPreferences.putByteArray(forUser(PREF_PRIVATE_KEY), encryptedPrivateKey)
            }.filter { it }.toSingle().map { encryptedPrivateKey }

    /**
     * Get the users encrypted private key stored in the preferences of this application.
     *
     * @return Maybe wrapping the stored encrypted private key if present, empty otherwise
     */
    fun getEncryptedPrivateKey(): Maybe<ByteArray> {
        val userSpecificPreferenceName = forUser(PREF_PRIVATE_KEY)
        return migrateOldPref(PREF_PRIVATE_KEY_LEGACY, userSpecificPreferenceName)
            .andThen(Single.fromCallable { sharedPreferences.contains(userSpecificPreferenceName) })
            .filter { it }
            .map { sharedPreferences.getByteArray(userSpecificPreferenceName) }
    }

    /**
     * Stores specified term version string (for specified terms type) into shared preferences
     */
    fun storeTermVersion(termsType: TermsType, version: String): Single<String> =
            Single.fromCallable { sharedPreferences.edit().putString(sharedPrefKey(termsType), version).commit() }
                    .filter { it }.toSingle().map { version }

    /**
     * Retrieves term version string (for specified terms type) from shared preferences
     */
    fun getStoredTermVersion(termsType: TermsType): Single<String> = sharedPreferences.getString(sharedPrefKey(termsType), null)?.let { Single.just(it) } ?: Single.error(NoSuchElementException("No version stored"))

    /**
     * Clears all user specific preferences for ALL users.
     *
     * @return Completable which is completed as soon the preferences were deleted successful.
     */
    fun clearAllUsers(): Completable = Completable.fromCallable {
        sharedPreferences.edit().clear().commit()
        // Both stores are wiped. Only the two legacy key entries are removed from the default
        // preferences, and other entries there stay.
        clearLegacyPreferences(legacySharedPreferences)
    }

    /**
     * Clears the specified user specific preferences. If no specific user is specified, the local users
     * preferences are cleared
     *
     * @return Completable which is completed as soon the preferences were deleted successful.
     */
    fun clearUser(user: LocalUser? = null): Completable = Completable.fromCallable {
        // With null, the user from the constructor is cleared.
        val actualUser = user ?: localUser
        val recoveryKey = forUser(PROFILE_PREFS, actualUser)

        // All of a user's keys start with forUser(PROFILE_PREFS), so a prefix match finds them.
        // For example, identifier "u1" gives "u1.ega-profile", and for the default user it is
        // "ega-profile".
        val keysToDelete = sharedPreferences.all.keys.filter { it.startsWith(recoveryKey) }
        val editor = sharedPreferences.edit()
        keysToDelete.forEach {
            editor.remove(it)
        }
        editor.commit()

        // if default user, we also want to clear the old preferences
        if (actualUser is LocalUser.DefaultUser) {
            // Legacy entries are only ever migrated for the default user, so only that user owns
            // them.
            clearLegacyPreferences(legacySharedPreferences)
        }
    }

    /**
     * Checks if the old (unpersonalised) pref exists in [legacySharedPreferences].
     * If true -> moves old preference value to new (personalised) key in [sharedPreferences] and deletes old pref from [legacySharedPreferences].
     * This is needed to maintain backward compatibility with the old preferences.
     */
    private fun migrateOldPref(oldPrefName: String, newPrefName: String) = Completable.fromAction {
        with(legacySharedPreferences) {
            if (contains(oldPrefName)) {
                // migrate only if default user
                if (localUser is LocalUser.DefaultUser) {
                    // The legacy value is copied as the stored string, without re-encoding, so
                    // getByteArray later hex-decodes it like a newly stored key.
                    sharedPreferences.edit().putString(newPrefName, getString(oldPrefName, "")).commit()
                    // The legacy entry is removed only after the copy is written, so an
                    // interruption between the two commits leaves it to be migrated again on the
                    // next read.
                    edit().remove(oldPrefName).commit()
                }
            }
        }
    }

    /**
     * The exhaustive when makes a new TermsType fail to compile until it has a key here.
     */
    private fun sharedPrefKey(termsType: TermsType) = when (termsType) {
        TermsType.Agb -> PREF_AGB_VERSION
        TermsType.DataProtection -> PREF_DATA_PROTECTION_VERSION
        TermsType.VendorInformation -> PREF_VENDOR_VERSION
        TermsType.Faq -> PREF_FAQ_VERSION
    }.let { forUser(it) }

    /**
     * Generates a user specific name for a given value.
     *
     * @param key The key to get the user specific variant
     * @param user User for which the key needs to be adapted. If not set, the local user [LocalUser] will be used
     * @return A string which is a user specific variant for preference storage
     */
    private fun forUser(key: String, user: LocalUser? = null): String = when (val actualUser = user ?: localUser) {
        is LocalUser.DefaultUser -> key
        is LocalUser.Other -> actualUser.identifier + ('.').toString() + key
    }

    companion object {
        /**
         * This has the same value as the preferences file name used in the constructor, and it
         * also starts every stored key.
         */
        private const val PROFILE_PREFS = "ega-profile"

        /**
         * These keys are unprefixed and stored in the default preferences, not in the
         * "ega-profile" file.
         */
        internal const val PREF_RECOVERY_KEY_LEGACY = "com.ibm.ega.tk.keygeneration.recoverykey"
        internal const val PREF_PRIVATE_KEY_LEGACY = "com.ibm.ega.tk.keygeneration.privatekey"

        /**
         * Keys for an Other user get "identifier." in front. For example, "u1" gives
         * "u1.ega-profile.recoverykey".
         */
        internal const val PREF_RECOVERY_KEY = "$PROFILE_PREFS.recoverykey"
        internal const val PREF_PRIVATE_KEY = "$PROFILE_PREFS.privatekey"
        internal const val PREF_AGB_VERSION = "$PROFILE_PREFS.agb_version"
        internal const val PREF_DATA_PROTECTION_VERSION = "$PROFILE_PREFS.data_protection_version"
        internal const val PREF_FAQ_VERSION = "$PROFILE_PREFS.faq_version"
        internal const val PREF_VENDOR_VERSION = "$PROFILE_PREFS.vendor_version"

        private fun clearLegacyPreferences(sharedPreferences: SharedPreferences) = sharedPreferences.edit()
                .remove(PREF_RECOVERY_KEY_LEGACY)
                .remove(PREF_PRIVATE_KEY_LEGACY).commit()

        /**
         * Stores a byte array into a preference. The byte array is hex-encoded string into the SharedPreferences
         *
         * @receiver SharedPreferences that the data should be stored in
         * @param key Key in which the value should be stored
         * @param value The byte array that should be stored.
         */
        private fun SharedPreferences.putByteArray(key: String, value: ByteArray) = edit().putString(key, value.encodeHex()).commit()

        /**
         * Reads a hex-encoded byte array from a preference.
         *
         * @receiver SharedPreferences that contain the value
         * @param key Key in which the value is stored
         * @return ByteArray representation of the byte array originally stored, null if not decodable
         */
        private fun SharedPreferences.getByteArray(key: String) = (getString(key, "") ?: "").decodeHexOrNull()
    }
}
