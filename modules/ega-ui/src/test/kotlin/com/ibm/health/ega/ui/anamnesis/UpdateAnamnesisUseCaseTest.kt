/*
 * Covers the anamnesis entry flow: UpdateAnamnesisUseCase adding, replacing and removing answer
 * values in an in-memory response store, and the questionnaire presenter passing a load failure to
 * its view. It also covers the date row's view holder under Robolectric. The view tests build a
 * themed activity, bind a DateItemViewHolder to a presentation, then type text and idle the main
 * looper so that posted validation and focus changes run before the assertions.
 */
package com.ibm.health.ega.ui.anamnesis

import android.os.Looper
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.ibm.ega.android.anamnesis.EgaAnamnesisInteractor
import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.anamnesis.entryflow.GetAndSaveQuestionnairePresenter
import com.ibm.health.ega.ui.anamnesis.entryflow.GetAndSaveQuestionnaireView
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAndSaveQuestionnaireUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAndSaveResponseUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.questionslist.AnamnesisQuestionsListPresentation.DateItemPresentation
import com.ibm.health.ega.ui.anamnesis.entryflow.questionslist.AnamnesisQuestionsListViewHolder.DateItemViewHolder
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.response.UpdateAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.store.QuestionnaireEntity
import com.ibm.health.ega.ui.anamnesis.store.ResponseEntity
import com.ibm.health.ega.ui.common.persistence.RamMasterStore
import com.ibm.health.ega.ui.fake
import com.ibm.health.ega.ui.immediateSchedulers
import com.ibm.health.ega.ui.useTestApplication
import com.ibm.health.ui.HuiFsDateInput
import com.ibm.health.ui.util.inflate
import io.reactivex.Single
import java.io.IOException
import java.time.ZoneId
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdateAnamnesisUseCaseTest {

    /**
     * JUnit builds a new test instance for every test, so each test starts from an empty
     * RamMasterStore.
     */
    private val useCase = UpdateAnamnesisUseCase(RamMasterStore().getEntityStore<ResponseEntity>())

    /**
     * Each string becomes one AnswerValue that holds it as valueString.
     */
    private fun answer(linkId: String, vararg values: String) = Answer(linkId, values.map { AnswerValue(valueString = it) })

    private fun ResponseEntity.answers() = responseResource.answers.orEmpty()

    @Test
    fun updatingAQuestionAddsToItsStoredValuesAndSettingReplacesThem() {
        useCase.updateQuestion(listOf(answer("1.1", "pollen"), answer("1.2", "no")), "v1").blockingGet()

        // Adding to 1.1 puts the new value ahead of the stored one and moves the updated answer
        // behind 1.2.
        val added = useCase.updateQuestion(listOf(answer("1.1", "nuts")), "v1").blockingGet()
        assertEquals(listOf(answer("1.2", "no"), answer("1.1", "nuts", "pollen")), added.answers())

        // setAnswer keeps 1.2 and leaves 1.1 holding only the new value.
        val replaced = useCase.setAnswer(listOf(answer("1.1", "dust")), "v1").blockingGet()
        assertEquals(listOf(answer("1.2", "no"), answer("1.1", "dust")), replaced.answers())
    }

    @Test
    fun anAnswerWithoutValuesIsDropped() {
        useCase.updateQuestion(listOf(answer("2.1", "aspirin", "ibuprofen"), answer("2.2", "yes")), "v1").blockingGet()

        // Setting 2.2 to a single empty string removes answer 2.2 from the response.
        assertEquals(listOf(answer("2.1", "aspirin", "ibuprofen")), useCase.setAnswer(listOf(answer("2.2", "")), "v1").blockingGet().answers())
        // Removing index 0 takes out aspirin. Removing ibuprofen by value then leaves 2.1 with no
        // values, so it is dropped too.
        useCase.removeValueFromAnswer("2.1", "v1", 0).blockingGet()
        assertEquals(emptyList<Answer>(), useCase.removeValueFromAnswer("2.1", "v1", AnswerValue(valueString = "ibuprofen")).blockingGet().answers())
    }

    @Test
    fun aFailedQuestionnaireLoadIsReportedToTheLoadingStep() {
        val failure = IOException("offline")
        // getQuestionnaire fails, and every other interactor and view method answers null.
        val interactor = fake<EgaAnamnesisInteractor>("getQuestionnaire" to { _ -> Single.error<Any>(failure) })
        val errors = mutableListOf<Throwable>()
        val view = fake<GetAndSaveQuestionnaireView>("onError" to { args -> errors += args[0] as Throwable; Unit })

        // With immediateSchedulers, the failure reaches onError during bind, so the list is filled
        // by the time of the assertion.
        GetAndSaveQuestionnairePresenter(
            GetAndSaveQuestionnaireUseCase(interactor, RamMasterStore().getEntityStore<QuestionnaireEntity>()),
            GetAndSaveResponseUseCase(interactor, RamMasterStore().getEntityStore<ResponseEntity>()),
            immediateSchedulers
        ).bind(view)

        assertEquals(listOf(failure), errors)
    }

    private fun themedActivity(): AppCompatActivity {
        // Points androidDeps at this test's application before any view of the activity is
        // created.
        useTestApplication()
        // The theme is set on the created activity before setup runs its lifecycle, so the HUI
        // views inflated into it get the app theme.
        return Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.EgaHuiAppThemeNoActionBar) }.setup().get()
    }

    @Test
    fun aDateEnteredInADateRowIsValidated() {
        val activity = themedActivity()
        val list = LinearLayout(activity).also(activity::setContentView)
        // A plain EditText ahead of the date row gives the focus another place to be, so a
        // validation error shows up as the date row taking the focus.
        val otherRow = EditText(activity).also(list::addView)
        val dateRow = list.inflate(R.layout.ega_anamnesis_input_date_row).also(list::addView) as HuiFsDateInput
        DateItemViewHolder(dateRow) {}.bind(DateItemPresentation("1.1", "Since when?"))
        otherRow.requestFocus()
        // Idling the main looper runs the work that the binding and the focus change posted.
        shadowOf(Looper.getMainLooper()).idle()
        // The empty bound value itself is not validated
        assertTrue(otherRow.isFocused)

        // 31 February does not exist.
        dateRow.text = "31.02.2021"
        shadowOf(Looper.getMainLooper()).idle()

        // The invalid date fails validation, which takes the focus to its row to show the error
        assertTrue(dateRow.editText!!.isFocused)
    }

    @Test
    fun aRecycledDateRowReportsItsDateForTheQuestionItShowsOnly() {
        val activity = themedActivity()
        val dateRow = LinearLayout(activity).also(activity::setContentView).inflate(R.layout.ega_anamnesis_input_date_row) as HuiFsDateInput
        val reported = mutableListOf<String>()
        // The callback records the id of every date it reports.
        val holder = DateItemViewHolder(dateRow) { reported += it.id }
        holder.bind(DateItemPresentation("1.1", "Since when?"))
        // The same row is rebound to 1.2 with a date, as a recycled view would be.
        holder.bind(DateItemPresentation("1.2", "Until when?", ZonedDateTime.of(2021, 2, 1, 0, 0, 0, 0, ZoneId.systemDefault())))

        dateRow.text = "03.02.2021"

        // distinct() lets 1.2 be reported more than once, by the rebind with its date or by the
        // typing, while 1.1 must not be reported at all.
        assertEquals(listOf("1.2"), reported.distinct())
    }
}
