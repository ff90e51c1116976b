/*
 * Loads and saves the questionnaire, then the response for that questionnaire's version, and sends
 * the view to the questionnaire's first section. The chain starts on each bind and is handed to
 * disposeOnUnbind; threading comes from the injected scheduler provider, and errors are logged and
 * passed to the view.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.health.common.logging.Lumber
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAndSaveQuestionnaireUseCase
import com.ibm.health.ega.ui.anamnesis.entryflow.usecases.GetAndSaveResponseUseCase
import com.ibm.health.ega.ui.anamnesis.store.QuestionnaireEntity
import com.ibm.health.ega.ui.common.presenter.BasePresenter
import com.ibm.health.ega.ui.common.util.applySchedulers

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy

internal class GetAndSaveQuestionnairePresenter(
    private val getAndSaveUseCase: GetAndSaveQuestionnaireUseCase,
    private val getAndSaveResponse: GetAndSaveResponseUseCase,
    private val schedulerProvider: SchedulerProvider
) : BasePresenter<GetAndSaveQuestionnaireView>() {

    override fun afterBind(view: GetAndSaveQuestionnaireView) {
        disposeOnUnbind(
            getAndSaveUseCase.execute()
                .flatMap { questionnaire ->
                    Singles.zip(Single.defer { Single.just(questionnaire) },
                        getAndSaveResponse.execute(questionnaire.version ?: "NONE"))
                }
                .applySchedulers(schedulerProvider)
                .subscribeBy(
                    onError = {
                        Lumber.e(it)
                        view.onError(it)
                    },
                    onSuccess = { view.navigateToSection(nextSectionId(it.first)) }
                )
        )
    }

    /**
     * first() throws NoSuchElementException when the questionnaire has no sections.
     */
    private fun nextSectionId(questionnaire: QuestionnaireEntity) =
        questionnaire.sections.first().linkId
}
