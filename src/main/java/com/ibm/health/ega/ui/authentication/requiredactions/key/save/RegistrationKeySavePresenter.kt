/*
 * Drives the screen where a user saves an encryption key during registration, with its behaviour
 * chosen by RegistrationKeySaveType. For a migrated key it shows the supplied recovery key as hex
 * text and a QR code, and confirming finishes the screen without storing anything; other types
 * leave display to SecurityKeyExportPresenter. Confirming a new or recovered key saves
 * KeyGenerationData built from the inherited keyInformation. A recovered key is then also uploaded
 * to replace the existing one, and the pending keys are cleared. Legal links are set on every
 * bind, and the other methods pass UI actions to the view or the clipboard.
 */
package com.ibm.health.ega.ui.authentication.requiredactions.key.save

import android.graphics.Bitmap

import com.ibm.ega.android.common.rx.SchedulerProvider
import com.ibm.ega.android.communication.encryption.Base64Provider
import com.ibm.ega.android.profile.EgaGetOrGenerateKeyUseCase
import com.ibm.ega.android.profile.EgaKeyResetUseCase
import com.ibm.ega.android.profile.model.item.keystore.KeyInformation
import com.ibm.ega.android.profile.model.item.userprofile.KeyItemPair
import com.ibm.ega.encryption.engine.EncryptionKeyFactory
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.utils.encodeHex
import com.ibm.health.contract.ConsentTextRepository
import com.ibm.health.contract.InfoContent
import com.ibm.health.contract.LegalLinksSetterDelegate
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.authentication.registration.usecase.ExportKeyUseCase
import com.ibm.health.ega.ui.authentication.requiredactions.key.KeyGenerationData
import com.ibm.health.ega.ui.authentication.requiredactions.key.PendingKeys
import com.ibm.health.ega.ui.common.barcodescan.QRCodeUtil
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.common.util.ClipboardHelper

import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy

import javax.crypto.SecretKey

class RegistrationKeySavePresenter(
    private val keyType: RegistrationKeySaveType,
    private val recoveryKey: SecretKey?,
    private val userId: String?,
    exportKeyUseCase: ExportKeyUseCase,
    getOrGenerateKeyUseCase: EgaGetOrGenerateKeyUseCase,
    private val keyResetUseCase: EgaKeyResetUseCase,
    private val encryptionKeyFactory: EncryptionKeyFactory,
    private val storeKeyData: EntityStore<KeyGenerationData>,
    private val storePendingKeys: EntityStore<PendingKeys>,
    private val clipboardHelper: ClipboardHelper,
    qrCodeUtil: QRCodeUtil,
    private val scheduler: SchedulerProvider,
    private val legalLinksSetterDelegate: LegalLinksSetterDelegate,
    private val textRepository: ConsentTextRepository
) : SecurityKeyExportPresenter<RegistrationKeySaveView>(
    exportKeyUseCase,
    getOrGenerateKeyUseCase,
    qrCodeUtil,
    scheduler
), LegalLinksSetterDelegate by legalLinksSetterDelegate {

    companion object {
        /**
         * Seconds passed to ClipboardHelper.copyText along with the copied fingerprint.
         */
        private const val FINGERPRINT_VALIDITY_SECONDS = 20L
    }

    /**
     * A migrated key is shown straight from recoveryKey, and every other type uses the parent's
     * binding. Legal links are set in both cases; their errors are only logged, and the
     * subscription is disposed on unbind.
     */
    override fun afterBind(view: RegistrationKeySaveView) {
        when (keyType) {
            RegistrationKeySaveType.SAVE_KEY_MIGRATED -> {
                handleLoading()

                // A migrated presenter must be built with a recovery key, and a null one throws
                // IllegalStateException here. The raw key bytes become one hex string, used as
                // both the fingerprint text and the QR content.
                checkNotNull(recoveryKey) { "No RecoveryKey provided" }.encoded
                    .encodeHex().run {
                        view.setFingerPrintText(this)
                        view.setQrImage(this, qrCodeUtil)
                    }
            }
            else -> super.afterBind(view)
        }

        setLegalLinks(view)
            .subscribeBy(onError = Lumber::e)
            .disposeOnUnbind()
    }

    // Confirm the key has been stored or uploaded
    @Suppress("unused")
    fun confirm() {
        when (keyType) {
            // SecurityKey has been exported and migrated to the backend
            RegistrationKeySaveType.SAVE_KEY_MIGRATED -> {
                view?.finishWithOk()
            }
            // User has the same or a new passphrase, store or upload the changed key
            RegistrationKeySaveType.SAVE_KEY_NEW,
            RegistrationKeySaveType.SAVE_KEY_RECOVERED -> {
                // If there is no keyInformation yet, confirm does nothing. The local save always
                // runs first, and only a recovered key goes on to the server upload, so a failed
                // save never reaches the upload.
                keyInformation?.let { keyInformation ->
                    val single = storeKeyData.save(createKeyGenerationData(keyInformation))
                        .flatMap { keyGenerationData ->
                            when (keyType) {
                                RegistrationKeySaveType.SAVE_KEY_RECOVERED -> {
                                    getKeyItemPairFrom(keyInformation)
                                }
                                else -> Single.just(keyGenerationData)
                            }
                        }
                    // Work runs on the io scheduler and results arrive on main. Success finishes
                    // the view, and any error from the save or the upload is handed to the view.
                    addDisposable(
                        single.wrapWithDelayedLoading(loadingSubject, scheduler)
                            .subscribeOn(scheduler.io)
                            .observeOn(scheduler.main)
                            .subscribeBy(
                                onError = { error -> view?.onError(error) },
                                onSuccess = { view?.finishWithOk() }
                            )
                    )
                }
            }
        }
    }

    /**
     * Mirrors the migrated branch of afterBind, but returns null instead of throwing when
     * recoveryKey is missing.
     */
    override fun createQRCode(): Pair<Bitmap, String>? =
        when (keyType) {
            RegistrationKeySaveType.SAVE_KEY_MIGRATED -> {
                recoveryKey?.let { key ->
                    val hexEncodedKey = key.encoded.encodeHex()
                    val qrCode = qrCodeUtil.generateQrCode(
                        hexEncodedKey,
                        QR_CODE_SIDE_PX,
                        QR_CODE_SIDE_PX
                    )
                    qrCode to hexEncodedKey
                }
            }
            else -> super.createQRCode()
        }

    // Upload the key to replace the existing one, then clear the pending keys
    private fun getKeyItemPairFrom(keyInfo: KeyInformation): Single<KeyItemPair> {
        // Converts the keys the same way as createKeyGenerationData. Pending keys are removed only
        // after the upload succeeds, and the upload's KeyItemPair is passed on.
        val publicKeyPKCS1 = encryptionKeyFactory.getPublicKeyInPKCS1(keyInfo.publicKey)
        val encryptedPrivateKey = Base64Provider.from(keyInfo.encryptedPrivateKey)
        return keyResetUseCase.uploadAndReplace(publicKeyPKCS1, encryptedPrivateKey)
            .flatMap { storePendingKeys.remove().toSingleDefault(it) }
            .subscribeOn(scheduler.io)
    }

    /**
     * userId may be null and is stored as it is.
     */
    private fun createKeyGenerationData(keyInfo: KeyInformation) = KeyGenerationData(
        userId,
        encryptionKeyFactory.getPublicKeyInPKCS1(keyInfo.publicKey),
        Base64Provider.from(keyInfo.encryptedPrivateKey)
    )

    /**
     * A missing view counts as an unchecked box, so the button is disabled and the screen does not
     * scroll.
     */
    fun toggleConfirmButton() {
        view?.toggleConfirmButton(view?.isCheckboxChecked ?: false)
        if (view?.isCheckboxChecked == true) {
            view?.scrollToTheBottom()
        }
    }

    fun saveKey() {
        view?.showBottomSheet()
    }

    fun onHelpClicked() {
        view?.openLink(
            R.string.ega_settings_disclosure_faq_label,
            textRepository.getExternalInfoUrl(InfoContent.KEY_SAVE)
        )
    }

    fun copyFingerprintToClipboard(fingerprint: String) =
        clipboardHelper.copyText(ClipboardHelper.ClipboardLabel.EGA_FINGERPRINT, fingerprint, FINGERPRINT_VALIDITY_SECONDS)
}
