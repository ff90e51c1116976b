/*
 * Builds a read-only Item view over an ItemDTO. Nested values (details, money, service and
 * body-site codes, quantity, encounter references) are handed to the injected converters. Scalar
 * fields are decoded only when first read. The reverse direction is not supported.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.dto.ItemDTO
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Detail
import com.ibm.ega.android.communication.models.items.Item
import com.ibm.ega.android.communication.models.items.Money
import com.ibm.ega.android.communication.models.items.Quantity
import com.ibm.ega.android.communication.models.items.Reference
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ItemConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val detailConverter: DetailConverter,
    private val moneyConverter: MoneyConverter,
    private val quantityConverter: QuantityConverter,
    private val referenceConverter: ReferenceConverter
) : ModelConverter<ItemDTO, Item> {
    /**
     * The anonymous object keeps a reference to objFrom rather than copying it. sequence is read
     * from the DTO on every access. Each lazy property converts once, on first access, and caches
     * the result.
     */
    override fun to(objFrom: ItemDTO) = object : Item {
        override val sequence: Int? get() = objFrom.sequence
        override val detail: List<Detail>? by lazy {
            objFrom.detail?.map { detailConverter.to(it) }
        }
        override val net: Money? by lazy {
            objFrom.net?.let {
                moneyConverter.to(
                    it
                )
            }
        }
        override val service: CodeableConcept? by lazy {
            objFrom.service?.let { codeableConceptConverter.to(it) }
        }
        override val serviceDate: LocalDate? by lazy {
            // The decoded text goes through LocalDate.parse, which expects ISO-8601 yyyy-MM-dd. A
            // malformed value throws DateTimeParseException when serviceDate is first read, not
            // when to() is called.
            objFrom.serviceDate?.decoded?.let { LocalDate.parse(it) }
        }
        override val quantity: Quantity? by lazy {
            objFrom.quantity?.let { quantityConverter.to(it) }
        }
        override val encounter: List<Reference>? by lazy {
            // A null encounter list stays null rather than becoming empty. The converted list has
            // the same size and order as the DTO list.
            objFrom.encounter?.map { referenceConverter.to(it) }
        }
        override val bodySite: CodeableConcept? by lazy {
            objFrom.bodySite?.let { codeableConceptConverter.to(it) }
        }
    }

    override fun from(objOf: Item): ItemDTO {
        // Every call throws, so callers can only convert from DTO to model.
        throw UnsupportedOperationException()
    }
}
