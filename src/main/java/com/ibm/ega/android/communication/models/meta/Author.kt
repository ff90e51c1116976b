/*
 * Turns an author key string into one of a fixed set of author kinds: the `EGA` and `User`
 * singletons, `Insurance` or `Hospital` records that keep the key, or `Unknown`. The companion
 * extension `author()` is the only place that maps keys to kinds. The `author(String?)` wrapper
 * passes every call through to that extension. The `is...` checks compare the stored key with the
 * same constants, so a new key constant needs its own branch in the `when` before it can be
 * classified.
 */
package com.ibm.ega.android.communication.models.meta

import com.ibm.health.common.annotations.KeepFields
import java.io.Serializable

/**
 * Subclasses either pass a fixed key (the singletons) or override `author` with the key they were
 * built from.
 */
sealed class Author(open val author: String? = null) : Serializable, KeepFields {
    companion object {
        private const val KEY_EXTERNAL_SAMPLE = "EXTERNAL_SAMPLE"
        private const val KEY_EGA = "EGA"
        const val KEY_USER = "USER"
        private const val KEY_EXTERNAL_BARMER2 = "EXTERNAL_BARMER2"
        private const val KEY_EXTERNAL_BARMER = "EXTERNAL_BARMER"
        private const val KEY_EXTERNAL_BARMERECARE = "EXTERNAL_BARMERECARE"
        private const val KEY_EXTERNAL_BRUQ9 = "EXTERNAL_BRUQ9"
        private const val KEY_EXTERNAL_VIACTIV = "EXTERNAL_VIACTIV"
        private const val KEY_EXTERNAL_CENTRAL = "EXTERNAL_CENTRAL"
        private const val KEY_EXTERNAL_HEK = "EXTERNAL_HEK"
        private const val KEY_EXTERNAL_KBS = "EXTERNAL_KBS"
        private const val KEY_EXTERNAL_TK = "EXTERNAL_TK"
        private const val KEY_EXTERNAL_HELIOS = "EXTERNAL_HELIOS"
        private const val KEY_EXTERNAL_ASKLEPIOS = "EXTERNAL_ASKLEPIOS"
        private const val KEY_EXTERNAL_UNIMED = "EXTERNAL_UNIMED"
        private const val KEY_EXTERNAL_AGAPLESION = "EXTERNAL_AGAPLESION"
        private const val KEY_EXTERNAL_UKA = "EXTERNAL_UKA"
        private const val KEY_EXTERNAL_UKD = "EXTERNAL_UKD"
        private const val KEY_EXTERNAL_KLINIKUM_BS = "EXTERNAL_KLINIKUM_BS"
        private const val KEY_EXTERNAL_UKE = "EXTERNAL_UKE"
        private const val KEY_EXTERNAL_UKH = "EXTERNAL_UKH"
        private const val KEY_EXTERNAL_RKH = "EXTERNAL_RKH"
        private const val KEY_EXTERNAL_RZV = "EXTERNAL_RZV"
        private const val KEY_EXTERNAL_UKT = "EXTERNAL_UKT"
        private const val KEY_EXTERNAL_UKSH = "EXTERNAL_UKSH"
        private const val KEY_EXTERNAL_VIVANTES = "EXTERNAL_VIVANTES"
        private const val KEY_EXTERNAL_MZG = "EXTERNAL_MZG"
        private const val KEY_EXTERNAL_GENO = "EXTERNAL_GENO"
        private const val KEY_EXTERNAL_UMR = "EXTERNAL_UMR"
        private const val KEY_EXTERNAL_UMG = "EXTERNAL_UMG"
        private const val KEY_EXTERNAL_DKV = "EXTERNAL_DKV"
        private const val KEY_EXTERNAL_SIGNAL = "EXTERNAL_SIGNAL"

        /**
         * The extension below compiles to a JVM method `author(String)` with the same signature as
         * this one, so this method needs a different JVM name to avoid a clash.
         */
        @JvmName("authorOf")
        fun author(author: String?): Author = author.author()

        // Maps an author key to its Author type; unknown or missing keys become Unknown.
        fun String?.author(): Author = when (this) {
            // A missing key gives `Unknown(null)`, the same result as the default constructor.
            null -> Unknown(this)
            KEY_EGA -> EGA
            KEY_USER -> User
            // Matching is exact and case-sensitive. For example, "EXTERNAL_BARMERECARE" gives
            // `Insurance("EXTERNAL_BARMERECARE")`, while "external_tk" falls through to `Unknown`.
            KEY_EXTERNAL_BARMER2, KEY_EXTERNAL_BARMER, KEY_EXTERNAL_BARMERECARE -> Insurance(this)
            // BRUQ9 is mapped on its own here, but `isBarmer` groups it with the three Barmer
            // keys.
            KEY_EXTERNAL_BRUQ9 -> Insurance(this)
            KEY_EXTERNAL_VIACTIV -> Insurance(this)
            KEY_EXTERNAL_CENTRAL -> Insurance(this)
            KEY_EXTERNAL_HEK -> Insurance(this)
            KEY_EXTERNAL_KBS -> Insurance(this)
            KEY_EXTERNAL_TK -> Insurance(this)
            // The sample key counts as an insurer, so it goes through the same `Insurance`
            // handling as the real insurers.
            KEY_EXTERNAL_SAMPLE -> Insurance(this)
            KEY_EXTERNAL_HELIOS -> Hospital(this)
            KEY_EXTERNAL_ASKLEPIOS -> Hospital(this)
            KEY_EXTERNAL_UNIMED -> Hospital(this)
            KEY_EXTERNAL_AGAPLESION -> Hospital(this)
            KEY_EXTERNAL_UKA -> Hospital(this)
            KEY_EXTERNAL_UKD -> Hospital(this)
            KEY_EXTERNAL_KLINIKUM_BS -> Hospital(this)
            KEY_EXTERNAL_UKE -> Hospital(this)
            KEY_EXTERNAL_UKH -> Hospital(this)
            KEY_EXTERNAL_RKH -> Hospital(this)
            KEY_EXTERNAL_RZV -> Hospital(this)
            KEY_EXTERNAL_UKT -> Hospital(this)
            KEY_EXTERNAL_UKSH -> Hospital(this)
            KEY_EXTERNAL_VIVANTES -> Hospital(this)
            KEY_EXTERNAL_MZG -> Hospital(this)
            KEY_EXTERNAL_GENO -> Hospital(this)
            KEY_EXTERNAL_UMR -> Hospital(this)
            KEY_EXTERNAL_UMG -> Hospital(this)
            // DKV and SIGNAL are insurers even though they come after the hospital keys. Branch
            // order does not matter because every key is distinct.
            KEY_EXTERNAL_DKV -> Insurance(this)
            KEY_EXTERNAL_SIGNAL -> Insurance(this)
            else -> Unknown(this)
        }
    }

    /**
     * These checks compare the key string, not the subtype, so any `Author` holding the TK key
     * answers true.
     */
    internal fun isTK() = author == KEY_EXTERNAL_TK
    internal fun isCentral() = author == KEY_EXTERNAL_CENTRAL
    internal fun isHEK() = author == KEY_EXTERNAL_HEK
    internal fun isViactiv() = author == KEY_EXTERNAL_VIACTIV
    internal fun isKBS() = author == KEY_EXTERNAL_KBS
    /**
     * Four different keys all count as Barmer.
     */
    internal fun isBarmer() = when (author) {
        KEY_EXTERNAL_BARMER2, KEY_EXTERNAL_BRUQ9, KEY_EXTERNAL_BARMER, KEY_EXTERNAL_BARMERECARE -> true
        else -> false
    }

        /**
         * Unlike the checks above, this one is public.
         */
        fun isSampleInsurer() = author == KEY_EXTERNAL_SAMPLE

    /**
     * Each mapping of "EGA" or "USER" returns the same instance, so these two can be compared by
     * identity.
     */
    object EGA : Author(KEY_EGA)
    object User : Author(KEY_USER)

    /**
     * Data-class equality compares the key, so two `Insurance` values with the same key are equal.
     */
    data class Insurance(@Transient override val author: String?) : Author(author)
    data class Hospital(@Transient override val author: String?) : Author(author)
    /**
     * Also holds any key that the mapping does not recognise.
     */
    data class Unknown(@Transient override val author: String? = null) : Author(author)
}
