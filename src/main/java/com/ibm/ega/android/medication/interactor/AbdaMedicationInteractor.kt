/*
 * Singleton interactor that normalizes a medication id, checks it against a number pattern and
 * only then asks AbdaMedicationRepository for it. Search queries go straight to the repository.
 */
package com.ibm.ega.android.medication.interactor

import com.ibm.ega.android.medication.data.repositories.abda.AbdaMedicationRepository
import com.ibm.ega.android.medication.models.abda.AbdaMedication
import com.ibm.ega.android.medication.models.abda.AbdaMedicationInfo
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
internal class AbdaMedicationInteractor @Inject constructor(
    private val repository: AbdaMedicationRepository
) : EgaAbdaMedicationInteractor {

    companion object {
        /**
         * An optional leading "+" followed by 7 or 8 digits. Because matches() is used, the
         * pattern must cover the whole string.
         */
        private val PZN_REGEXP = Regex("[+]?(?:[0-9]){7,8}")
    }

    /**
     * If the normalized id fails the pattern, the Maybe completes empty and the repository is
     * never called.
     */
    override fun get(id: String): Maybe<AbdaMedication> =
        Maybe.fromCallable { normalizeId(id) }
            .filter { PZN_REGEXP.matches(it) }
            .flatMap {
                repository.get(it)
            }

    override fun search(query: String): Single<List<AbdaMedicationInfo>> =
        repository.search(query)

    /**
     * Drops one leading "-" and left-pads with zeros to 8 characters. For example, "-1234567"
     * becomes "1234567" and then "01234567". Input of 8 or more characters is left unpadded.
     */
    private fun normalizeId(id: String): String {
        val normalized = id.removePrefix("-")
        val result = StringBuilder()
        while(normalized.length + result.length < 8) {
            result.append("0")
        }
        return result.append(normalized).toString()
    }
}
