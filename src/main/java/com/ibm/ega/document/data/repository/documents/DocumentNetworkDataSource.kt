/*
 * Reads, creates, updates and downloads encrypted documents over HTTP, building on
 * StandardNetworkDataSource with the companion's transformer for DTO conversion and metadata
 * encryption. Every read first takes a session, builds a request with its access token, checks and
 * parses the response, attaches the key pair and decrypts the DTO into a Document paired with its
 * MetaDTO. File content is fetched separately from the content endpoint; CMS payloads go through
 * SMimeHandler, and decrypted bytes end up in a new temporary file under tempDir. Create and file
 * update upload through small step objects that receive this data source, then map the server
 * response back into a Document.
 */
package com.ibm.ega.document.data.repository.documents

import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.Either.Right
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.android.common.smime.SMimeHandler
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.encryption.EncryptionFacade
import com.ibm.ega.android.communication.encryption.SymmetricEncryptedInputStreamRequestBody
import com.ibm.ega.android.communication.factory.GsonFactory
import com.ibm.ega.android.communication.factory.MetaDTOFactory
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.http.addAuthHeader
import com.ibm.ega.android.communication.http.rx.singleRequest
import com.ibm.ega.android.communication.models.Action
import com.ibm.ega.android.communication.models.meta.CertificateService
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.document.converter.DocumentConverter
import com.ibm.ega.document.file.FileType
import com.ibm.ega.document.models.document.Document
import com.ibm.ega.document.models.document.DocumentDTO
import com.ibm.ega.document.util.doTransferTo
import com.ibm.ega.encryption.engine.DataSignFactory
import com.ibm.ega.encryption.engine.exceptions.SymmetricKeyEncryptorException
import com.ibm.ega.encryption.engine.symmetric.SymmetricEncryptor
import com.ibm.health.common.gson.buildGson
import com.ibm.health.common.logging.Lumber
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.Reader
import java.lang.reflect.Type
import java.security.PrivateKey
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * [StandardNetworkDataSource] for documents.
 *
 * The file content is sent separately from the document information via multipart,
 * using [HEADER_EGA_DOCUMENT_V2_JSON].
 */
class DocumentNetworkDataSource(
    private val tempDir: File,
    baseUrl: String,
    session: Observable<SessionState>,
    httpClient: okhttp3.OkHttpClient,
    internal val encryptionFacade: EncryptionFacade,
    metaDTOFactory: MetaDTOFactory = MetaDTOFactory.default,
    internal val dataSignFactory: DataSignFactory = DataSignFactory(),
    converter: DocumentConverter,
    gson: Gson = GsonFactory.default,
    internal val certificateService: CertificateService
) : StandardNetworkDataSource<DocumentDTO, Document>(
    baseUrl,
    MODULE_PATH,
    httpClient,
    session,
    Companion.DocumentDatasourceTransformer(
        encryptionFacade,
        metaDTOFactory,
        dataSignFactory,
        converter,
        certificateService
    ),
    gson
) {

    /**
     * singleJSONResponse yields the Response paired with the session's EgaKeyPair; the list is
     * parsed from the response alone, while decryption gets the whole pair. The result holds one
     * Either per document, so callers handle failures element by element.
     */
    fun getDocumentsForMedicalId(): Single<List<Either<EgaError, Document>>> =
        singleJSONResponse { documentsForMedicalIdRequest(it, baseUrl) }
            .flatMap {
                Single.just(listDtoFromResponse(it.first))
                    .map { documentsDto ->
                        toDocuments(documentsDto, it)
                    }
                    .map { it.toItems() }
            }

    /**
     * resolve follows URL reference rules: with a base ending in a slash the module path is
     * appended, while without one the last base segment is replaced. An unparseable base throws
     * InvalidUrlException inside the Single, so it reaches subscribers as an error.
     */
    private fun documentsForMedicalIdRequest(token: String, baseUrl: String): Request {
        val url = baseUrl.toHttpUrlOrNull()?.resolve(PATH_DOCUMENTS_MEDICAL_ID)
            ?: throw NetworkError.InvalidUrlException
        // The Accept value is the V2 document media type from contentHeader, unlike the
        // single-document request, which asks for plain JSON.
        return Request.Builder()
            .addAuthHeader(token)
            .header("Accept", contentHeader().getHeader)
            .url(url)
            .get()
            .build()
    }

    /**
     * uploadCreated is applied with map, not flatMap, because it returns a Single of the response
     * pair itself; finishCreate then takes that inner Single and yields the stored Document.
     */
    override fun create(item: Document): Single<Document> {
        return prepareSession()
            .flatMap { session ->
                toDTO(item, session)
                    .map { uploadCreated(it, session, item) }
                    .flatMap { finishCreate(it, item) }
            }
    }

    /**
     * The when is exhaustive over EditState, so adding a state forces a new branch here. Initial
     * sends nothing and re-reads the document; an empty Maybe becomes a NoSuchElementException
     * through toSingle.
     */
    override fun update(item: Document): Single<Document> {
        return when (item.editState) {
            Document.EditState.Initial -> get(item.identifier).toSingle()
            Document.EditState.MetaDataChanged -> super.update(item)
            // Metadata is written first, then the file is uploaded for the Document returned by
            // that update, with the file taken from the caller's item so the local content is what
            // gets sent.
            Document.EditState.FileChanged -> super.update(item).flatMap {
                updateFile(it.copy(file = item.file))
            }
        }
    }

    /**
     * Same session, DTO, upload and map sequence as create, but the step objects target the
     * existing document's content.
     */
    private fun updateFile(item: Document): Single<Document> {
        return prepareSession()
            .flatMap { session ->
                toDTO(item, session)
                    .map { uploadFile(it, session, item) }
                    .flatMap { finishFileUpdate(it, item) }
            }
    }

    /**
     * filter turns the chain into a Maybe: a response failing the JSON check leaves it empty, and
     * flatMapSingle then signals NoSuchElementException. The key pair travels with the DTO so
     * decryption can return both the Document and its MetaDTO.
     */
    private fun getDocumentWithMetaInformation(
        id: String,
        session: SessionState
    ): Single<Pair<Document, MetaDTO>> {
        return Single.just(session)
            .map { accessTokenOf(it) }
            .map { getRequest(it, baseUrl, id) }
            .flatMap { httpClient.singleRequest(it) }
            .filter { isSuccessfulResponse(it) }
            .map { responseReader(it) }
            .map { parseDocumentDto(it) }
            .map { withKeyPair(it, session) }
            .flatMapSingle { pair ->
                Single.just(pair)
                    .map { decryptWithMetaInformation(pair) }
                    .fold()
            }
    }

    /**
     * Only the current session is used; if it is not ready the Maybe completes empty instead of
     * making a request.
     */
    override fun get(id: String): Maybe<Document> {
        return session
            .firstOrError()
            .filter { isSessionReady(it) }
            .flatMap { session ->
                getDocumentWithMetaInformation(id, session).map { documentOf(it) }.toMaybe()
            }
    }

    /**
     * A session that fails the content check empties the chain, so flatMapSingle raises
     * NoSuchElementException; onErrorReturn turns that and any other error into a Left, so this
     * Single does not fail.
     */
    fun getDocumentWithFileContent(documentId: String): Single<Either<EgaError, Document>> {
        return session
            .firstOrError()
            .filter { isSessionReadyForContent(it) }
            .flatMapSingle { session ->
                getDocumentWithMetaInformation(documentId, session).flatMap {
                    fetchFileContent(it, session)
                }
            }
            .onErrorReturn { Left(ErrorType.exception(it)) }
    }

    /**
     * Each helper below builds an object named for its step and, where it is called, invokes it;
     * steps that need this data source's members receive it as an argument.
     */
    private fun toDocuments(dtos: List<DocumentDTO>, pair: Pair<Response, EgaKeyPair>) = DecryptDocumentList(this, pair)(dtos)

    private fun uploadCreated(dto: DocumentDTO, session: SessionState, item: Document) = CreateResponseForDto(this, session, item)(dto)

    private fun finishCreate(response: Single<Pair<Response, EgaKeyPair>>, item: Document) = CreateDocumentMapper(this, item)(response)

    private fun uploadFile(dto: DocumentDTO, session: SessionState, item: Document) = UpdateFileResponseProvider(this, session, item)(dto)

    private fun finishFileUpdate(response: Single<Pair<Response, EgaKeyPair>>, item: Document) = UpdateFileMapper(this, item)(response)

    private fun accessTokenOf(session: SessionState) = TokenFromSession(session)

    private fun isSuccessfulResponse(response: Response) = JsonContentTypeCheck(response)

    private fun responseReader(response: Response) = ResponseToReader(response)

    private fun parseDocumentDto(reader: Reader) = ReaderToDocumentDto(reader)

    private fun withKeyPair(dto: DocumentDTO, session: SessionState) = AttachKeyPair(session)(dto)

    private fun decryptWithMetaInformation(pair: Pair<DocumentDTO, EgaKeyPair>) = DecryptAndTransform(this, pair)(pair)

    private fun isSessionReady(session: SessionState) = GetSignedInCheck(session)

    private fun documentOf(pair: Pair<Document, MetaDTO>) = DocumentFromPair(pair)

    private fun isSessionReadyForContent(session: SessionState) = FileContentSignedInCheck(session)

    @Suppress("UNCHECKED_CAST")
    private fun fetchFileContent(pair: Pair<Document, MetaDTO>, session: SessionState) =
        FileContentPairMapper(session, this)(pair) as Single<Either<EgaError, Document>>

    private fun decryptDownloadedFile(pair: Pair<Response, EgaKeyPair>, document: Document, metaDTO: MetaDTO) =
        DownloadPairMapper(document, this, metaDTO)(pair)

    /**
     * The download request asks for an octet stream from the document's content path; the response
     * and key pair are then handed to DownloadPairMapper with the already decrypted Document and
     * MetaDTO.
     */
    internal fun downloadFile(
        token: String,
        document: Document,
        metaDTO: MetaDTO
    ): Single<Either<EgaError, Document>?> {
        return singleJSONResponse { downloadRequest(token, baseUrl, document.identifier) }
            .flatMap { decryptDownloadedFile(it, document, metaDTO) }
    }

    /**
     * The order matters: the envelope is decrypted with the private key, the signature is checked
     * on the result, and only the verified bytes are used both to read the extension and to
     * extract the content. Any exception is logged and rethrown unchanged.
     */
    internal fun decryptCmsDocument(
        byteStream: InputStream,
        privateKey: PrivateKey,
        document: Document
    ): Pair<ByteArrayInputStream, Document> {
        try {
            Lumber.d { "Start decrypting cms document" }
            val input = SMimeHandler.decryptDocument(byteStream, privateKey)
            val verifiedByteArray = SMimeHandler.verifyDocument(input)
            val decryptedFileType = mapExtension(SMimeHandler.parseExtension(verifiedByteArray))
            return Pair(
                SMimeHandler.parseCmsDocument(verifiedByteArray),
                document.copy(fileType = decryptedFileType)
            ).also { Lumber.d { "Finished decrypting of cms document" } }
        } catch (e: Exception) {
            Lumber.e { "Decrypting of cms document failed: ${e.message}" }
            throw e
        }
    }

    /**
     * An absent extension falls back to JPEG; a present one, for example "pdf", is looked up with
     * FileType.findByExtension("pdf").
     */
    private fun mapExtension(parsedExtension: String?): FileType {
        return parsedExtension?.let {
            FileType.findByExtension(parsedExtension)
        } ?: FileType.JPEG
    }

    /**
     * The input stream is closed by use whether or not the transfer succeeds. A false result from
     * doTransferTo becomes a Left wrapping an IOException; IOException and
     * SymmetricKeyEncryptorException also become Left, while other exceptions propagate.
     */
    internal fun transferStreamToOutput(
        decryptedStream: InputStream,
        document: Document
    ): Either<EgaError, Document> {
        return try {
            val file = documentFile(document.fileType.extension)
            decryptedStream.use { input ->
                if (!input.doTransferTo(file.outputStream())) {
                    Left(ErrorType.exception(IOException("Could not write to file")))
                } else {
                    Right(document.copy(file = file))
                }
            }
        } catch (e: IOException) {
            Left(ErrorType.exception(e))
        } catch (e: SymmetricKeyEncryptorException) {
            Left(ErrorType.exception(e))
        }
    }

    /**
     * The byte array variant writes everything at once into a fresh temporary file, with the same
     * two exception types mapped to Left.
     */
    internal fun transferArrayToOutput(
        decryptedStream: ByteArray,
        document: Document
    ): Either<EgaError, Document> {
        return try {
            val file = documentFile(document.fileType.extension)
            file.writeBytes(decryptedStream)
            Right(document.copy(file = file))
        } catch (e: IOException) {
            Left(ErrorType.exception(e))
        } catch (e: SymmetricKeyEncryptorException) {
            Left(ErrorType.exception(e))
        }
    }

    /**
     * The result of mkdirs is not checked directly; the isDirectory test afterwards catches both a
     * failed creation and a plain file at that path. The name starts with "doc_", ends with the
     * extension (".pdf" for "pdf"), and is unique within tempDir.
     */
    private fun documentFile(ofExtension: String): File {
        if (!tempDir.exists()) tempDir.mkdirs()
        if (!tempDir.isDirectory) throw IOException("No such directory: ${tempDir.absolutePath}")
        return File
            .createTempFile(
                SAVED_FILE_PREFIX,
                ".$ofExtension",
                tempDir
            )
    }

    /**
     * The base class reads this shared header, so its requests use the V2 document media type.
     */
    override fun contentHeader(): StandardNetworkDataSource.ContentHeader = contentHeader

    companion object {

        /**
         * Every request URL is resolved relative to the base URL starting from this segment.
         */
        internal const val MODULE_PATH = "documents"
        const val PATH_DOCUMENTS_MEDICAL_ID = "$MODULE_PATH/medicalId"
        const val SAVED_FILE_PREFIX = "doc_"

        // Gson type information
        private val dtoType = object : TypeToken<DocumentDTO>() {}
        /**
         * Anonymous TypeToken subclasses keep the generic List argument, which erasure would
         * otherwise lose when Gson deserializes a list.
         */
        private val dtoListType = object : TypeToken<List<DocumentDTO>>() {}

        private const val HEADER_EGA_DOCUMENT_V2_JSON =
            "application/vdn.ega.document.V2+json; charset=utf-8"

        private val contentHeader = StandardNetworkDataSource.ContentHeader(
            getHeader = HEADER_EGA_DOCUMENT_V2_JSON
        )

        private const val LOCATION_PATH_INDEX_DOCUMENT_CONTENT = 2

        internal val gsonConverter = buildGson(false) { Base64GsonConfigurer(this) }

        /**
         * The id is inserted into the path as is and resolved as a relative reference against the
         * base URL.
         */
        private fun getRequest(token: String, baseUrl: String, documentId: String): Request =
            Request.Builder()
                .addAuthHeader(token)
                .header("Accept", "application/json")
                .get()
                .url(
                    baseUrl.toHttpUrlOrNull()?.resolve("$MODULE_PATH/$documentId")
                        ?: throw NetworkError.InvalidUrlException
                )
                .build()

        internal fun downloadRequest(token: String, baseUrl: String, documentId: String) = Request
            .Builder()
            .addAuthHeader(token)
            .header("Accept", "application/octet-stream")
            .get()
            .url(
                baseUrl.toHttpUrlOrNull()?.resolve("$MODULE_PATH/$documentId/content")
                    ?: throw NetworkError.InvalidUrlException
            )
            .build()

        /**
         * If-Match carries the item's revision, so under standard HTTP semantics the server
         * applies the PUT only when its current version still matches.
         */
        internal fun putFileRequest(
            token: String,
            baseUrl: String,
            body: RequestBody,
            documentId: String,
            revision: String
        ): Request =
            Request.Builder()
                .addAuthHeader(token)
                .header("Accept", HEADER_EGA_DOCUMENT_V2_JSON)
                .header("If-Match", revision)
                .put(body)
                .url(
                    baseUrl.toHttpUrlOrNull()?.resolve("$MODULE_PATH/$documentId/content")
                        ?: throw NetworkError.InvalidUrlException
                )
                .build()

        /**
         * The form has two parts: "documentInfo" with an empty filename and the V2 JSON media
         * type, and "document" with no filename whose body encrypts the file stream with the given
         * symmetric encryptor as it is written.
         */
        internal fun multipartRequestBody(
            jsonBody: String,
            encryptor: SymmetricEncryptor,
            file: File
        ): RequestBody {
            return MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart(
                    "documentInfo",
                    "",
                    jsonBody.toRequestBody(HEADER_EGA_DOCUMENT_V2_JSON.toMediaTypeOrNull())
                )
                .addFormDataPart(
                    "document",
                    null,
                    SymmetricEncryptedInputStreamRequestBody(encryptor, file.inputStream())
                )
                .build()
        }

        /**
         * Same encrypted file body as the multipart "document" part, without the form wrapper.
         */
        internal fun inputStreamRequestBody(
            encryptor: SymmetricEncryptor,
            file: File
        ): RequestBody {
            return SymmetricEncryptedInputStreamRequestBody(encryptor, file.inputStream())
        }

        /**
         * Adapts the base class's generic hooks to documents by delegating conversion to
         * DocumentConverter and encryption to EncryptionFacade.
         */
        private class DocumentDatasourceTransformer(
            private val encryptionFacade: EncryptionFacade,
            private val metaDTOFactory: MetaDTOFactory = MetaDTOFactory.default,
            private val dataSignFactory: DataSignFactory = DataSignFactory(),
            private val converter: DocumentConverter,
            private val certificateService: CertificateService
        ) : StandardNetworkDataSource.NetworkDatasourceTransformer<DocumentDTO, Document> {

            override fun dtoType(): Type = dtoType.type

            override fun dtoListType(): Type = dtoListType.type

            override fun toItem(dto: DocumentDTO): Document = converter.to(dto)

            override fun toDto(item: Document): DocumentDTO = converter.from(item)

            override fun idOf(item: Document): String = item.identifier

            /**
             * A server flag without a revision id yields "0".
             */
            override fun revisionOf(item: Document): String = item.serverFlag.revisionId() ?: "0"

            override fun markAsSuccessfulRemoved(item: Document): Document =
                item.copy(serverFlag = item.serverFlag.toDeleted())

            /**
             * The error flag is built from the exception, the failed action and the previous
             * server flag.
             */
            override fun markAsUnsuccessful(
                item: Document,
                exception: NetworkError,
                action: Action
            ): Document =
                item.copy(serverFlag = item.serverFlag.toError(exception, action, item.serverFlag))

            /**
             * Decryption uses the metadata stored in the DTO's metaInformation, together with the
             * sign factory and the certificate service.
             */
            override fun decrypt(dto: DocumentDTO, using: EgaKeyPair): Either<EgaError, DocumentDTO> =
                encryptionFacade.decrypt(
                    dto, dto.metaInformation, using, dataSignFactory, certificateService
                )

            /**
             * Encryption starts from the DTO's metaDto and stores the metadata it produces in
             * metaInformation of the encrypted copy, the field decrypt reads back.
             */
            override fun encrypt(
                dto: DocumentDTO,
                item: Document,
                using: EgaKeyPair
            ): Either<EgaError, DocumentDTO> =
                encryptionFacade.encrypt(
                    dto, dto.metaDto, using, metaDTOFactory
                ) { encryptedDto, metaDto -> encryptedDto.copy(metaInformation = metaDto) }
        }
    }
}
