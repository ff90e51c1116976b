/*
 * Supplies SuggestionInterator objects to a Dagger graph. The constructor only stores the
 * repository provider, and each get() asks it for a SuggestionRepository and passes that to
 * newInstance, which calls the constructor directly.
 */
package com.ibm.ega.condition.suggestion.interactor;

import com.ibm.ega.condition.suggestion.data.SuggestionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SuggestionInterator_Factory implements Factory<SuggestionInterator> {
  private final Provider<SuggestionRepository> repositoryProvider;

  public SuggestionInterator_Factory(Provider<SuggestionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SuggestionInterator get() {
    return newInstance(repositoryProvider.get());
  }

  public static SuggestionInterator_Factory create(
      Provider<SuggestionRepository> repositoryProvider) {
    return new SuggestionInterator_Factory(repositoryProvider);
  }

  /**
   * Builds the interactor directly, without a Provider, for code that already holds a repository.
   */
  public static SuggestionInterator newInstance(SuggestionRepository repository) {
    return new SuggestionInterator(repository);
  }
}
