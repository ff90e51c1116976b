package com.ibm.health.ega.ui.anamnesis.entryflow.basic

import com.elvitro.reactivestate.BaseReactiveState
import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.anamnesis.models.item.Answer
import com.ibm.ega.android.anamnesis.models.item.AnswerValue
import com.ibm.ega.android.anamnesis.models.item.Form
import com.ibm.ega.android.anamnesis.models.item.Question
import com.ibm.ega.android.anamnesis.models.item.QuestionType
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireResponseResource
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireSection
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAndSaveResponseUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.UploadAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.response.UpdateAnamnesisUseCase
import com.ibm.health.ega.ui.anamnesis.store.QuestionnaireEntity
import com.ibm.health.ega.ui.anamnesis.store.ResponseEntity
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.di.egaDeps
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.rx2.awaitSingleOrNull
import kotlinx.coroutines.withContext

/**
 * All classes used for input of the basic Anamnesis for a query regarding the health condition of a patient
 * should derive from this state implementation.
 * @param sectionId holds the sectionId corresponding to the current screen
 * @param formId is [sectionId]'s form element for a screen implementing sub-forms within a section
 * @param questionId holds the questionId of the current sub-form if implemented
 * @param scope the coroutine scope handed to the reactive state
 * @param questionnaireStore holds the blueprint for the questionnaire
 * @param responseStore represents the patient's responses according to given questionnaire
 * @param updateAnamnesisUseCase allows to add and remove values from the given response
 * @param uploadAnamnesisUseCase uploads the collected answers
 * @param getAndSaveUseCase loads and saves the response for a questionnaire version
 */
open class AnamnesisQuestionViewModel<T : AnamnesisQuestionEvents>(
    val sectionId: String?,
    val formId: String?,
    val questionId: String?,
    scope: CoroutineScope,
    protected val questionnaireStore: EntityStore<QuestionnaireEntity> = egaDeps.anamnesis.questionnaireStore(),
    protected val responseStore: EntityStore<ResponseEntity> = egaDeps.anamnesis.responseStore(),
    private val updateAnamnesisUseCase: UpdateAnamnesisUseCase = egaDeps.anamnesis.updateAnamnesisUseCase(),
    private val uploadAnamnesisUseCase: UploadAnamnesisUseCase = egaDeps.anamnesis.uploadAnamnesisUseCase(),
    private val getAndSaveUseCase: GetAndSaveResponseUseCase = egaDeps.anamnesis.getAndSaveResponseUseCase()
): BaseReactiveState<T>(scope) {

    private val _title = MutableStateFlow("")
    val title = _title.asStateFlow()

    private val _subTitle = MutableStateFlow("")
    val subTitle = _subTitle.asStateFlow()

    private val _addItemText = MutableStateFlow("")
    val addItemText = _addItemText.asStateFlow()

    private val _isInEditMode = MutableStateFlow(false)
    val isInEditMode = _isInEditMode.asStateFlow()

    private val _isSomethingFilled = MutableStateFlow(false)
    val isSomethingFilled = _isSomethingFilled.asStateFlow()

    /**
     * setup page reading out title and subtitle elements,
     * invoking UI with current editMode for the entire process,
     * and setup the button according to needs
     */
    internal suspend fun setupPage() {
        val currentQuestionnaire = questionnaireStore.load().awaitSingle()
        // Without a sectionId, the section is the first dot part of questionId, e.g. "2.1.3" gives
        // "2"; this stays null unless questionId has exactly three parts.
        val currentSectionId = this@AnamnesisQuestionViewModel.sectionId
            ?: this@AnamnesisQuestionViewModel.questionId?.getSectionIdFromQuestionId()
        val currentSection = currentQuestionnaire.sections.firstOrNull { it.linkId == currentSectionId }
        currentSection?.let { checkAndSetTextForTitleAndSubTitle(it) }
        preparePage(currentQuestionnaire)

        // Setup add button text
        setAddItemTextFrom(currentSection)

        // Issue an empty response entity in case such does not exist yet
        val currentResponse = responseStore.loadOrInitialize(
            Single.just(
                ResponseEntity(
                    QuestionnaireResponseResource.create(
                        Reference(currentQuestionnaire.version)
                    )
                )
            )
        ).await()

        // A missing answers list counts as nothing filled.
        _isSomethingFilled.value = currentResponse.responseResource.answers?.isNotEmpty() ?: false
    }

    /**
     * Sets title and subtitle from the section, or from the current form if the section has several forms
     */
    internal open fun checkAndSetTextForTitleAndSubTitle(section: QuestionnaireSection) {
        // Setup form description being regarded as sub-heading
        if (section.forms.size > 1) {
            // Presume there might be multiple forms within a same section
            val subTitleCurrentForm = section.forms.findCurrentForm()

            // The subtitle is only set for sections with several forms, and is empty if the
            // current form is not found. Otherwise the previous subtitle stays.
            setSubtitle(subTitleCurrentForm?.description ?: "")
        }

        // Setup title
        val titleText = if (section.forms.size > 1) {
            val findCurrentForm = section.forms.findCurrentForm()
            findCurrentForm?.title ?: ""
        } else {
            section.title ?: ""
        }

        setTitle(titleText)
    }

    /**
     * Notify page that editMode is on
     */
    internal fun preparePage(questionnaireEntity: QuestionnaireEntity) {
        if (questionnaireEntity.editMode) {
            // The edit mode flag is set together with the UI notification, so both only happen
            // when the questionnaire is in edit mode.
            eventNotifier {
                _isInEditMode.value = true

                showInEditMode()
            }
        }
    }

    /**
     * Sets editModeValue
     */
    fun setIsInEditMode(isInEditmode: Boolean) {
        _isInEditMode.value = isInEditmode
    }

    private fun setAddItemTextFrom(currentSection: QuestionnaireSection?) {
        // The add button uses the title of the first STRING question across all forms of the
        // section. A blank or missing title leaves the previous text.
        val formWithAnAnswerText = currentSection?.forms?.flatMap { it.questions.orEmpty() }?.firstOrNull {
            it.type == QuestionType.STRING
        }?.title
        formWithAnAnswerText?.takeIfNotBlank()?.let {
            setAddItemText(it)
        }
    }

    open fun onDataConfirmed() {
        launch {
            // In edit mode, confirming uploads and closes the screen instead of moving to the next
            // section.
            if (isInEditMode.value) {
                uploadAnswer()
            } else {
                navigateToNext()
            }
        }
    }

    /**
     * Reloads the response for the current questionnaire version
     * and notifies UI to dismiss the screen
     */
    fun onCancel() {
        launch(dispatchers.io) {
            val currentQuestionnaire = questionnaireStore.load().awaitSingle()
            // "NONE" is sent when the questionnaire has no version.
            getAndSaveUseCase.execute(currentQuestionnaire.version ?: "NONE", true).await()

            eventNotifier { dismissScreen(false) }
        }
    }

    protected suspend fun navigateToNext() = withContext(dispatchers.io) {
        // This launches a separate coroutine in the state's scope, so the caller returns before
        // the navigation event is sent.
        this@AnamnesisQuestionViewModel.launch {
            val currentQuestionnaire = questionnaireStore.load().awaitSingle()

            // Section linkIds are numeric and count from 1, so the section whose id equals the
            // section count is the last one and leads to upload. A non-numeric sectionId makes
            // toInt throw.
            if (currentQuestionnaire.sections.size == sectionId?.toInt()) {
                eventNotifier { this.navigateToUpload() }
            } else {
                val nextSection = currentQuestionnaire.nextSection()
                val nextSectionId = nextSection?.linkId
                // The next section must have at least one form, since first() throws on an empty
                // list.
                val firstFormId = nextSection?.forms?.first()?.linkId

                eventNotifier { this.navigateToNext(nextSectionId, firstFormId) }
            }
        }
    }

    private suspend fun uploadAnswer() = withContext(dispatchers.io) {
        uploadAnamnesisUseCase.execute().awaitSingle()
        // The screen is dismissed only after the upload completes. A failed upload throws before
        // this point.
        eventNotifier { dismissScreen(true) }
    }

    protected suspend fun updateAnswer(answers: List<Answer>, version: String?) =
        withContext(dispatchers.io) {
            updateAnamnesisUseCase.updateQuestion(answers, version).await()
        }

    protected suspend fun setAnswer(answers: List<Answer>, version: String?) =
        withContext(dispatchers.io) {
            updateAnamnesisUseCase.setAnswer(answers, version).await()
        }

    protected suspend fun removeValue(id: String, version: String?, position: Int) =
        withContext(dispatchers.io) {
            updateAnamnesisUseCase.removeValueFromAnswer(id, version, position).await()
        }

    protected suspend fun removeValue(id: String, version: String?, answerValue: AnswerValue) =
        withContext(dispatchers.io) {
            updateAnamnesisUseCase.removeValueFromAnswer(id, version, answerValue).await()
        }

    protected suspend fun removeAnswer(id: String) =
        withContext(dispatchers.io) {
            updateAnamnesisUseCase.removeAnswer(id).await()
        }

    internal fun setTitle(value: String) {
        _title.value = value
    }

    internal fun setSubtitle(value: String) {
        _subTitle.value = value
    }

    internal fun setAddItemText(value: String) {
        _addItemText.value = value
    }

    internal fun QuestionnaireEntity.currentSection() = sections.firstOrNull {
        it.linkId == (this@AnamnesisQuestionViewModel.sectionId ?: this@AnamnesisQuestionViewModel.questionId?.getSectionIdFromQuestionId())
    }

    internal fun QuestionnaireEntity.nextSection() =
        sections.firstOrNull { section ->
            val currentSectionId = this@AnamnesisQuestionViewModel.sectionId
            // The next section is the one whose numeric linkId is one higher, e.g. "2" leads to
            // "3". A null sectionId yields no next section.
            currentSectionId != null && currentSectionId.toInt() + 1 == section.linkId.toInt()
        }

    /**
     * If the current form is not found, indexOf gives -1 and this returns the first form.
     */
    internal fun List<Form>.findNextForm() = getOrNull(indexOf(findCurrentForm()) + 1)

    internal fun List<Form>.findCurrentForm() = firstOrNull {
        // An explicit formId takes precedence over the form part of questionId, e.g. "2.1" from
        // "2.1.3".
        it.linkId == (this@AnamnesisQuestionViewModel.formId ?: this@AnamnesisQuestionViewModel.questionId?.getFormIdFromQuestionId())
    }

    /**
     * Only ids with exactly three dot-separated parts resolve. For "2.1.3", part 0 is "2", part 1
     * is "2.1" and part 2 is the whole id; any other shape or part gives null.
     */
    private fun String.getQuestionIdPart(part: Int): String? {
        val linkIdParts = this.split(".")
        if (linkIdParts.size != 3) return null
        return when (part) {
            0 -> substringBefore(".")
            1 -> substringBeforeLast(".")
            2 -> this
            else -> null
        }
    }

    /**
     * Resolves formId from a questionId string
     */
    internal fun String.getFormIdFromQuestionId() = getQuestionIdPart(1)

    /**
     * Resolves sectionId from a questionId string
     */
    internal fun String.getSectionIdFromQuestionId() = getQuestionIdPart(0)

    /**
     * Provides next possible index for a new linkId
     */
    internal fun String.nextLinkId(): String {
        // For example, "2.1.3" becomes "2.1.4". With no dot, the whole string is parsed and
        // returned unchanged. A non-numeric last part makes toInt throw.
        if (this.isNotEmpty()) {
            // Increment the number after the last dot
            val containedLinkId = substringAfterLast(".").toInt()
            return replaceAfterLast(".", (containedLinkId + 1).toString())
        }

        return this
    }

    internal suspend fun loadAnswers(linkId: String? = null) = withContext(dispatchers.io) {
        // A missing response gives an empty list.
        val answers = responseStore.load().awaitSingleOrNull()?.responseResource?.answers ?: emptyList()
        // A null linkId returns all answers unfiltered.
        linkId?.let { answers.filter { it.linkId == linkId } } ?: answers
    }

    internal suspend fun loadCurrentQuestions(): List<Question> = withContext(dispatchers.io) {
        questionnaireStore.load().awaitSingleOrNull()?.currentSection()?.forms?.findCurrentForm()?.questions.orEmpty()
    }

    internal fun notifyStoreIsFilled() {
        // This only ever sets the flag to true. Only setupPage can reset it.
        _isSomethingFilled.value = true
    }
}
