/*
 * Wires the document feature's object graph with Dagger. A caller obtains the builder, sets a
 * DocumentProvider.Configuration and calls build(), which creates one DocumentComponentImpl. Its
 * initialize method links factories into providers once, in dependency order. The configuration
 * flows into the communication provider, document URL and output directory, and from there into
 * converters, network data sources, caches, repositories, interactors and use cases. Most
 * providers are wrapped in DoubleCheck, giving one instance per component that is shared by
 * everything depending on it, and the getters hand these out as Lazy wrappers.
 */
package com.ibm.ega.document.di;

import com.ibm.ega.android.common.Cache;
import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.Listable;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter;
import com.ibm.ega.android.communication.converter.ContentProviderDetailsConverter_Factory;
import com.ibm.ega.android.communication.converter.MetaConverter;
import com.ibm.ega.android.communication.converter.MetaConverter_Factory;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.converter.coding.CodingConverter;
import com.ibm.ega.android.communication.converter.coding.CodingConverter_Factory;
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;
import com.ibm.ega.document.DocumentProvider;
import com.ibm.ega.document.EgaDocumentInteractor;
import com.ibm.ega.document.EgaMultiImagesUploadUseCase;
import com.ibm.ega.document.converter.DocumentConverter;
import com.ibm.ega.document.converter.DocumentConverter_Factory;
import com.ibm.ega.document.converter.DocumentSourceConverter;
import com.ibm.ega.document.converter.DocumentSourceConverter_Factory;
import com.ibm.ega.document.converter.DocumentTypeConverter;
import com.ibm.ega.document.converter.DocumentTypeConverter_Factory;
import com.ibm.ega.document.data.repository.documents.DocumentNetworkDataSource;
import com.ibm.ega.document.data.repository.documents.DocumentRepository;
import com.ibm.ega.document.data.repository.documents.DocumentRepository_Factory;
import com.ibm.ega.document.data.repository.sources.DocumentSourceNetworkDataSource;
import com.ibm.ega.document.data.repository.sources.DocumentSourceRepository;
import com.ibm.ega.document.data.repository.sources.DocumentSourceRepository_Factory;
import com.ibm.ega.document.data.repository.types.DocumentTypeNetworkDataSource;
import com.ibm.ega.document.data.repository.types.DocumentTypeRepository;
import com.ibm.ega.document.data.repository.types.DocumentTypeRepository_Factory;
import com.ibm.ega.document.interactor.DocumentInteractorImpl;
import com.ibm.ega.document.interactor.DocumentInteractorImpl_Factory;
import com.ibm.ega.document.interactor.DocumentSourceInteractor;
import com.ibm.ega.document.interactor.DocumentSourceInteractor_Factory;
import com.ibm.ega.document.interactor.DocumentTypeInteractor;
import com.ibm.ega.document.interactor.DocumentTypeInteractor_Factory;
import com.ibm.ega.document.models.document.Document;
import com.ibm.ega.document.models.document.DocumentSource;
import com.ibm.ega.document.models.document.DocumentType;
import com.ibm.ega.document.usecase.EgaDocumentDownloadUseCase;
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;
import com.ibm.ega.medicalcase.MedicalCaseProvider;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerDocumentComponent {
  // Cannot be instantiated; the only entry point is the static builder().
  private DaggerDocumentComponent() {}

  // Returns a new Builder on every call, typed as the component's builder interface so callers
  // cannot reach the implementation.
  public static DocumentComponent.DocumentComponentBuilder builder() {
    return new Builder();
  }

  // Holds the single required input until build() runs. Each build() creates an independent
  // component with its own scoped instances.
  private static final class Builder implements DocumentComponent.DocumentComponentBuilder {
    private DocumentProvider.Configuration configuration;

    @Override
    public Builder configuration(DocumentProvider.Configuration configuration) {
      // Rejects null at once with a NullPointerException, so a null configuration fails at the
      // setter rather than later inside a factory.
      this.configuration = Preconditions.checkNotNull(configuration);
      return this;
    }

    @Override
    public DocumentComponent build() {
      // Throws IllegalStateException naming the Configuration class if configuration() was never
      // called.
      Preconditions.checkBuilderRequirement(configuration, DocumentProvider.Configuration.class);
      // A fresh ProviderModule is created for each component, and every module-backed factory
      // below receives this same module object.
      return new DocumentComponentImpl(new DocumentModule.ProviderModule(), configuration);
    }
  }

  private static final class DocumentComponentImpl implements DocumentComponent {
    private final DocumentComponentImpl documentComponentImpl = this;

    private Provider<CommunicationProvider> provideCommunicationProvider;

    private Provider<File> provideDocumentOutputDirectoryProvider;

    private Provider<String> provideDocumentUrlProvider;

    private Provider<MedicalCaseProvider> provideMedicalCaseProvider;

    private Provider<EgaMedicalCaseInteractor> provideMedicalCaseInteractorProvider;

    private Provider<EgaFeatureToggleInteractor> provideFeatureToggleInteractorProvider;

    private Provider<Cache<? super String, Document>> provideDocumentCacheProvider;

    private Provider<DocumentNetworkDataSource> provideDocumentNetworkDataSourceProvider;

    private Provider<DocumentInteractorImpl> documentInteractorImplProvider;

    private Provider<Cache<? super String, DocumentType>> provideDocumentTypeCacheProvider;

    private Provider<DocumentTypeNetworkDataSource> provideDocumentTypeNetworkDataSourceProvider;

    private Provider<DocumentTypeInteractor> documentTypeInteractorProvider;

    private Provider<Cache<? super String, DocumentSource>> provideDocumentSourceCacheProvider;

    private Provider<DocumentSourceNetworkDataSource> provideDocumentSourceNetworkDataSourceProvider;

    private Provider<DocumentSourceInteractor> documentSourceInteractorProvider;

    private Provider<EgaMultiImagesUploadUseCase> provideMultiImagesUploadUseCaseProvider;

    private Provider<EgaDocumentDownloadUseCase> provideDocumentDownloadUseCaseProvider;

    private Provider<DocumentProvider.Configuration> configurationProvider;

    private Provider<ModelConverter<SecurityDTO, SymmetricKey>> provideSecurityModelConverterProvider;

    private Provider<MetaConverter> metaConverterProvider;

    private Provider<ContentProviderDetailsConverter> contentProviderDetailsConverterProvider;

    private Provider<CodingConverter> codingConverterProvider;

    private Provider<DocumentTypeConverter> documentTypeConverterProvider;

    private Provider<DocumentSourceConverter> documentSourceConverterProvider;

    private Provider<DocumentConverter> documentConverterProvider;

    private DocumentComponentImpl(DocumentModule.ProviderModule providerModuleParam,
        DocumentProvider.Configuration configurationParam) {

      initialize(providerModuleParam, configurationParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final DocumentModule.ProviderModule providerModuleParam,
        final DocumentProvider.Configuration configurationParam) {
      // Wrapped first because the communication provider, document URL, output directory and
      // medical case provider factories all capture it. Each create call stores the reference it
      // receives at that moment, so a provider must be assigned before any factory that takes it
      // is built.
      this.configurationProvider = InstanceFactory.create(configurationParam);

      // DoubleCheck memoizes the first get() result under a lock, so the network data sources, the
      // security converter and the feature toggle interactor all share one CommunicationProvider.
      this.provideCommunicationProvider = DoubleCheck.provider(DocumentModule_ProviderModule_ProvideCommunicationProviderFactory.create(providerModuleParam, configurationProvider));

      this.provideDocumentUrlProvider = DoubleCheck.provider(DocumentModule_ProviderModule_ProvideDocumentUrlFactory.create(providerModuleParam, configurationProvider));

      // Left unscoped, so every get() calls the module again. The network data source, the upload
      // use case and each getDocumentOutputDirectory Lazy may therefore each receive a separately
      // produced File.
      this.provideDocumentOutputDirectoryProvider = DocumentModule_ProviderModule_ProvideDocumentOutputDirectoryFactory.create(providerModuleParam, configurationProvider);

      // One CodingConverter is shared by the type and source converters built next.
      this.codingConverterProvider = DoubleCheck.provider(CodingConverter_Factory.create());

      this.documentTypeConverterProvider = DoubleCheck.provider(DocumentTypeConverter_Factory.create(codingConverterProvider));

      this.documentSourceConverterProvider = DoubleCheck.provider(DocumentSourceConverter_Factory.create(codingConverterProvider));

      this.contentProviderDetailsConverterProvider = DoubleCheck.provider(ContentProviderDetailsConverter_Factory.create());

      // Built after the communication provider it reads from; MetaConverter then combines it with
      // the content provider details converter.
      this.provideSecurityModelConverterProvider = DoubleCheck.provider(DocumentModule_ProviderModule_ProvideSecurityModelConverterFactory.create(providerModuleParam, provideCommunicationProvider));

      this.metaConverterProvider = DoubleCheck.provider(MetaConverter_Factory.create(contentProviderDetailsConverterProvider, provideSecurityModelConverterProvider));

      // The document converter needs the type, source and meta converters, which is why all
      // converters are linked before any data source.
      this.documentConverterProvider = DoubleCheck.provider(DocumentConverter_Factory.create(documentTypeConverterProvider, documentSourceConverterProvider, metaConverterProvider));

      // Takes the communication provider, the document URL, the unscoped output directory and the
      // document converter. Of the three network data sources, only this one receives the
      // directory and the converter.
      this.provideDocumentNetworkDataSourceProvider = DoubleCheck.provider(DocumentModule_ProviderModule_ProvideDocumentNetworkDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, provideDocumentUrlProvider, provideDocumentOutputDirectoryProvider, documentConverterProvider));

      this.provideDocumentCacheProvider = DoubleCheck.provider(DocumentModule_ProviderModule_ProvideDocumentCacheFactory.create(providerModuleParam));

      this.provideMedicalCaseProvider = DoubleCheck.provider(DocumentModule_ProviderModule_ProvideMedicalCaseProviderFactory.create(providerModuleParam, configurationProvider));

      // Built from a MedicalCaseProvider that comes from the configuration. The one scoped
      // instance is shared by the repository, the document interactor and
      // getMedicalCaseInteractor.
      this.provideMedicalCaseInteractorProvider = DoubleCheck.provider(DocumentModule_ProviderModule_ProvideMedicalCaseInteractorFactory.create(providerModuleParam, provideMedicalCaseProvider));

      this.provideFeatureToggleInteractorProvider = DoubleCheck.provider(DocumentModule_ProviderModule_ProvideFeatureToggleInteractorFactory.create(providerModuleParam, provideCommunicationProvider));

      // Kept as a local because no getter exposes the repository. The interactor factory captures
      // it, and the DoubleCheck wrapper still limits it to one repository per component.
      Provider<DocumentRepository> documentRepositoryProvider = DoubleCheck.provider(DocumentRepository_Factory.create(provideDocumentNetworkDataSourceProvider, provideDocumentCacheProvider, provideMedicalCaseInteractorProvider, provideFeatureToggleInteractorProvider));

      // Receives the same medical case and feature toggle instances that the repository got.
      this.documentInteractorImplProvider = DoubleCheck.provider(DocumentInteractorImpl_Factory.create(documentRepositoryProvider, provideMedicalCaseInteractorProvider, provideFeatureToggleInteractorProvider));

      this.provideDocumentTypeCacheProvider = DoubleCheck.provider(DocumentModule_ProviderModule_ProvideDocumentTypeCacheFactory.create(providerModuleParam));

      // Shares the communication provider and URL with the document data source, but gets no
      // converter or output directory; the source data source below is wired the same way.
      this.provideDocumentTypeNetworkDataSourceProvider = DoubleCheck.provider(DocumentModule_ProviderModule_ProvideDocumentTypeNetworkDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, provideDocumentUrlProvider));

      // Like the document repository, held only locally and captured by the type interactor
      // factory.
      Provider<DocumentTypeRepository> documentTypeRepositoryProvider = DoubleCheck.provider(DocumentTypeRepository_Factory.create(provideDocumentTypeCacheProvider, provideDocumentTypeNetworkDataSourceProvider));

      this.documentTypeInteractorProvider = DoubleCheck.provider(DocumentTypeInteractor_Factory.create(documentTypeRepositoryProvider));

      this.provideDocumentSourceCacheProvider = DoubleCheck.provider(DocumentModule_ProviderModule_ProvideDocumentSourceCacheFactory.create(providerModuleParam));

      this.provideDocumentSourceNetworkDataSourceProvider = DoubleCheck.provider(DocumentModule_ProviderModule_ProvideDocumentSourceNetworkDataSourceFactory.create(providerModuleParam, provideCommunicationProvider, provideDocumentUrlProvider));

      Provider<DocumentSourceRepository> documentSourceRepositoryProvider = DoubleCheck.provider(DocumentSourceRepository_Factory.create(provideDocumentSourceCacheProvider, provideDocumentSourceNetworkDataSourceProvider));

      this.documentSourceInteractorProvider = DoubleCheck.provider(DocumentSourceInteractor_Factory.create(documentSourceRepositoryProvider));

      // The raw Provider cast lets the provider typed to DocumentInteractorImpl pass where the
      // module factory declares a differently typed provider, since Java generics are invariant.
      // The class-level SuppressWarnings silences the resulting warning. Both use cases share the
      // one scoped document interactor.
      this.provideMultiImagesUploadUseCaseProvider = DoubleCheck.provider(DocumentModule_ProviderModule_ProvideMultiImagesUploadUseCaseFactory.create(providerModuleParam, (Provider) documentInteractorImplProvider, provideDocumentOutputDirectoryProvider));

      this.provideDocumentDownloadUseCaseProvider = DoubleCheck.provider(DocumentModule_ProviderModule_ProvideDocumentDownloadUseCaseFactory.create(providerModuleParam, (Provider) documentInteractorImplProvider));
    }

    @Override
    public Lazy<EgaDocumentInteractor> getDocumentInteractor() {
      // DoubleCheck.lazy returns a scoped provider itself when it already implements Lazy. Every
      // call therefore hands out the same object, and the interactor is built at most once per
      // component.
      return DoubleCheck.lazy((Provider) documentInteractorImplProvider);
    }

    @Override
    public Lazy<Listable<DocumentType, EgaError>> getDocumentTypeInteractor() {
      // The raw cast lets the provider typed to DocumentTypeInteractor be returned as the Lazy of
      // Listable that the component interface declares; the source interactor getter does the
      // same.
      return DoubleCheck.lazy((Provider) documentTypeInteractorProvider);
    }

    @Override
    public Lazy<File> getDocumentOutputDirectory() {
      // Because this provider is unscoped, each call wraps it in a new DoubleCheck. One Lazy
      // caches its File after its first get(), but separate calls to this getter each trigger
      // their own module call.
      return DoubleCheck.lazy(provideDocumentOutputDirectoryProvider);
    }

    @Override
    public Lazy<Listable<DocumentSource, EgaError>> getDocumentSourceInteractor() {
      return DoubleCheck.lazy((Provider) documentSourceInteractorProvider);
    }

    @Override
    public Lazy<EgaMultiImagesUploadUseCase> getMultiImagesUploadUseCase() {
      return DoubleCheck.lazy(provideMultiImagesUploadUseCaseProvider);
    }

    @Override
    public Lazy<EgaDocumentDownloadUseCase> getDocumentDownloadUseCase() {
      return DoubleCheck.lazy(provideDocumentDownloadUseCaseProvider);
    }

    @Override
    public Lazy<EgaMedicalCaseInteractor> getMedicalCaseInteractor() {
      // Returns the same scoped medical case interactor that the document repository and
      // interactor use.
      return DoubleCheck.lazy(provideMedicalCaseInteractorProvider);
    }

    @Override
    public Lazy<EgaFeatureToggleInteractor> getFeatureToggleInteractor() {
      // Likewise shares the one feature toggle interactor built over the communication provider.
      return DoubleCheck.lazy(provideFeatureToggleInteractorProvider);
    }
  }
}
