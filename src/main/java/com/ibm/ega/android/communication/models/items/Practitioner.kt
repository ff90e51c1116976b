/*
 * Practitioner is an immutable record of a practitioner's name, qualification, address, contacts,
 * identifiers and extensions, with "NONE" identifiers and empty lists as defaults. Its link to an
 * organization lives in an extension with the practitioner-organization URL: setOrganization
 * writes that extension and getOrganizationId reads it back by cutting off a prefix. Both calls
 * must get the same prefix for the round trip to return the identifier. Each change returns a new
 * copy.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.ServerFlag
import java.io.Serializable

data class Practitioner(
    override val localIdentifier: String = "NONE",
    override val identifier: String = "NONE",
    override val meta: Meta? = null,
    val name: HumanName? = null,
    val qualification: QualificationCode? = null,
    val address: Address? = null,
    val telecom: List<ContactPoint> = emptyList(),
    val identifiers: List<Identifier> = emptyList(),
    val extension: List<Extension> = emptyList(),
    val active: Boolean = true,
    override val serverFlag: ServerFlag = ServerFlag.Empty
) : EgaIdentifierProvider, MetaProvider, ServerFlagProvider, Serializable {

    /**
     * This is true only when qualification, name and an address with a city are all set; telecom,
     * identifiers and extensions are not checked.
     */
    val isValid: Boolean
        get() = qualification != null && name != null && address?.city != null

    /**
     * With the prefix "Organization/" and the reference "Organization/42", the result is "42".
     * substringAfter keeps the text after the first match of the prefix.
     */
    fun getOrganizationId(uriReferencePrefix: String): String? {
        // Uses the first organization extension; setOrganization keeps only one such extension.
        // Returns null when no such extension or reference exists, and "NONE" when the
        // reference lacks the prefix.
        return extension.find { ext -> ext.url == Extension.Urls.PRACTITIONER_ORGANIZATION.value }?.valueReference?.reference?.substringAfter(
            uriReferencePrefix,
            "NONE"
        )
    }

    fun setOrganization(organization: Organization, uriReferencePrefix: String): Practitioner {
        // replaces any organization extension with one holding the new organization reference
        val extensionCopy = extension.toMutableList().apply {
            // The other extensions keep their order, and the new organization extension is added
            // last.
            removeAll { ext -> ext.url == Extension.Urls.PRACTITIONER_ORGANIZATION.value }
            add(
                Extension(
                    Extension.Urls.PRACTITIONER_ORGANIZATION.value,
                    valueReference = Reference(uriReferencePrefix + organization.provideIdentifier())
                )
            )
        }.toList()

        // An existing address is kept. The organization's address is used only when the
        // practitioner has none, so this call can make isValid true if that address has a city.
        return copy(
            address = address ?: organization.address,
            extension = extensionCopy
        )
    }

    companion object {
        /**
         * The constructor defaults to ServerFlag.Empty, but records built here get
         * ServerFlag.Preparing, and identifier and meta keep their defaults.
         */
        fun create(
            localIdentifier: String,
            name: HumanName? = null,
            qualification: QualificationCode? = null,
            address: Address? = null,
            telecom: List<ContactPoint> = emptyList(),
            identifiers: List<Identifier> = emptyList(),
            extension: List<Extension> = emptyList()
        ): Practitioner =
            Practitioner(
                localIdentifier = localIdentifier,
                name = name,
                qualification = qualification,
                address = address,
                telecom = telecom,
                identifiers = identifiers,
                extension = extension,
                serverFlag = ServerFlag.Preparing
            )
    }
}
