package com.ibm.health.ega.ui.common.usecase

/**
 * Get, save and delete for one item type T, saved from an entity of type E.
 */
interface UseCase<T, E> : GetUseCase<T>, SaveUseCase<T, E>, DeleteUseCase<T>
