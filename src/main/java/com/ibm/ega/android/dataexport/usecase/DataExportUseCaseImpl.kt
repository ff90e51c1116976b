package com.ibm.ega.android.dataexport.usecase

import arrow.core.Either
import com.google.gson.Gson
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.model.DataExportFileType
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.dataexport.EgaDataExportUseCase
import com.ibm.ega.android.dataexport.item.DataPoolErrors
import com.ibm.ega.android.dataexport.item.ExportConfiguration
import com.ibm.ega.android.dataexport.item.ExportResult
import io.reactivex.Observable
import io.reactivex.Single
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Standard use case implementation for exporting data from datapools.
 * It fetches the data of each export configuration, serializes it and finally writes
 * all created entries into a zip file.
 *
 * @param gsonConverter The configuration of the serializer to transform the list of data objects to a string.
 *
 */
@Singleton
class DataExportUseCaseImpl @Inject constructor(
    private val gsonConverter: Gson
) : EgaDataExportUseCase {

    internal data class DataExportDocument(
        /**
         * The name of the data export section
         */
        val name: String,
        /**
         * The data result of the data export section
         */
        val data: List<Either<EgaError, Any>>,
        /**
         * Specifies how the data can be transformed into the file.
         */
        val fileType: DataExportFileType
    ) {

        /**
         * Writes the collected data into a zip stream.
         */
        fun writeData(zipStream: ZipOutputStream, gsonConverter: Gson) {
            if (fileType == DataExportFileType.DOCUMENT) {
                data.sequence().forEach {
                    check(it is File) { "Export data is not a File." }
                    check(!it.isDirectory) { "The export file is a directory." }
                    val entry = ZipEntry("$name/${it.name}")
                    FileInputStream(it).use {
                        BufferedInputStream(it).use {
                            // The entry is started only after the file is opened, so an unreadable
                            // file fails before an empty entry is added. Two files with the same
                            // name in one section give a duplicate entry name, which
                            // ZipOutputStream rejects.
                            zipStream.putNextEntry(entry)
                            // Copies in 1024-byte chunks; closing the input streams leaves
                            // zipStream open.
                            it.copyTo(zipStream, 1024)
                        }
                    }
                }
            } else {
                // A section labelled "report" with suffix "json" becomes the single entry
                // "report.json".
                zipStream.putNextEntry(ZipEntry("$name.${fileType.suffix}"))
                val bytes = stringRepresentation(gsonConverter).toByteArray()
                zipStream.write(bytes)
            }
        }

        /**
         * The data string representation. Depending on the fileType of an data export item the data is transformed
         * differently. Errors are left out.
         */
        private fun stringRepresentation(gsonConverter: Gson): String = data.mapNotNull {
            // Left values are dropped here and reported through generateProviderResults instead.
            when (it) {
                is Either.Right -> it.value
                is Either.Left -> null
            }
        }.let {
            when (fileType) {
                DataExportFileType.JSON ->
                    gsonConverter.toJson(it)
                DataExportFileType.TEXT ->
                    if (it.count() != 1 || it.first() !is String)
                        throw IllegalArgumentException("Data with suffixType DataExportFileSuffix.TEXT have to be of type List<String> with size == 1")
                    else
                        it.first() as String
                DataExportFileType.DOCUMENT ->
                    throw IllegalArgumentException("Data with fileType DataExportFileType.DOCUMENT should not get a String representation")
            }
        }
    }

    /**
     * Generates [DataExportDocument]s from the [ExportConfiguration] objects and subsequently writes them into a zip file.
     */
    override fun createDataExportDocument(
        file: File,
        exportData: List<ExportConfiguration>
    ): Single<ExportResult> {
        // flatMap merges the providers' results in completion order, so the zip entries may not
        // follow the order of exportData.
        return Observable.fromIterable(exportData).flatMap { entry ->
            try {
                entry.dataProvider.export().map { dataList ->
                    DataExportDocument(
                        entry.label,
                        data = dataList,
                        fileType = entry.fileType
                    )
                }
            } catch (e: Throwable) {
                Single.error<DataExportDocument>(e)
            }.toObservable()
        }.toList().flatMap {
            writeToZipFile(it, file)
        }
    }

    /**
     * Writes the [DataExportDocument]s into a zip file.
     */
    private fun writeToZipFile(entryList: List<DataExportDocument>, file: File) =
        Single.just(entryList).map {
            // Creates or overwrites the file. Closing the ZipOutputStream finishes the archive,
            // also when an entry fails.
            file.outputStream().use { fos ->
                ZipOutputStream(fos).use { zipStream ->
                    entryList.forEach {
                        it.writeData(zipStream, gsonConverter)
                        // Ends the last open entry of this document before the next document
                        // starts its own.
                        zipStream.closeEntry()
                    }
                    ExportResult(
                        file,
                        generateProviderResults(entryList)
                    )
                }
            }
        }

    /**
     * Generates the [DataPoolErrors] items from the [DataExportDocument] to write them as a notice into the [ExportResult].
     */
    internal fun generateProviderResults(list: List<DataExportDocument>): List<DataPoolErrors> =
        list.mapNotNull { result ->
            val errors = result.data.mapNotNull {
                when (it) {
                    is Either.Right -> null
                    is Either.Left -> it.value
                }
            }
            // Sections without errors are left out of the result.
            if (errors.isNotEmpty()) DataPoolErrors(result.name, errors) else null
        }
}
