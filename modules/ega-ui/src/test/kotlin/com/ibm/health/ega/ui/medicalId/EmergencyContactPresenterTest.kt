/*
 * Runs the emergency contact entry presenter against a view answered per method name and an
 * in-memory store that holds one medical ID. The view's getters read from a mutable map, so a
 * field can be filled between presenter calls. Bottom bar states and back navigation are recorded
 * for the assertions.
 */
package com.ibm.health.ega.ui.medicalId

import com.ibm.ega.medicalid.models.item.PhoneNumber
import com.ibm.health.ega.ui.common.persistence.RamMasterStore
import com.ibm.health.ega.ui.fake
import com.ibm.health.ega.ui.immediateSchedulers
import com.ibm.health.ega.ui.useTestApplication
import com.ibm.health.ega.ui.medicalId.entryflow.emergencyContact.EmergencyContactPresenter
import com.ibm.health.ega.ui.medicalId.entryflow.emergencyContact.EmergencyContactView
import com.ibm.health.ui.bottomsheet.BottomSheet
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmergencyContactPresenterTest {

    @Test
    fun aContactNeedsOneFilledFieldAndIsAddedWithBothPhoneFields() {
        val application = useTestApplication()
        // All fields start empty, which is expected to keep the add button disabled at first.
        val fields = mutableMapOf("getTitle" to "", "getSalutation" to "", "getRelationship" to "", "getFamilyName" to "",
            "getGivenName" to "", "getPhoneNumber1" to "", "getPhoneNumber2" to "")
        val states = mutableListOf<BottomSheet.BottomBarState>()
        var wentBack = false
        // Each getter answers with the map's value at call time, so later changes to the map are
        // seen.
        val view = fake<EmergencyContactView>(
            *fields.keys.map { name -> name to { _: Array<Any?> -> fields[name] } }.toTypedArray(),
            "setBottomBarState" to { args -> states += args[0] as BottomSheet.BottomBarState; Unit },
            "navigateToBack" to { _ -> wentBack = true; Unit },
        )
        val store = RamMasterStore().getEntityStore<MedicalIdEntity>()
        // The stored medical ID is the entity that the new contact is saved into.
        store.save(MedicalIdEntity("id")).blockingGet()
        val presenter = EmergencyContactPresenter(null, store, immediateSchedulers)

        presenter.bind(view)
        fields["getPhoneNumber2"] = "0301234"
        presenter.checkIfOneFieldIsSet()
        presenter.onNext()

        val add = application.getString(com.ibm.health.ega.ui.R.string.ega_add)
        // Disabled while every field was empty, then enabled once the second phone field is
        // filled.
        assertEquals(listOf(BottomSheet.BottomBarState.TextDisabled(add), BottomSheet.BottomBarState.Text(add)), states)
        // The unfilled first phone field is still saved, as an empty number, ahead of the filled
        // second one.
        assertEquals(listOf(PhoneNumber(""), PhoneNumber("0301234")), store.load().blockingGet().emergencyContacts.single().phoneNumbers)
        assertEquals(true, wentBack)
    }
}
