/*
 * Runs a document photo flow inside a bottom sheet in three stages: live camera preview, edge
 * cropping, and a result view. Each stage shows one view and sets what the action button does. The
 * fragment asks for camera permission and starts Fotoapparat shortly after permission is granted.
 * It passes each captured bitmap to CameraCapturePresenter, which calls back through the
 * CameraCaptureView methods to show crop edges, show the result, save the image or navigate.
 * Cropped images are written to a cache subdirectory on an IO coroutine before the presenter
 * updates the document store.
 */
package com.ibm.health.ega.ui.document.entryflow.cameracapture

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.davemorrissey.labs.subscaleview.ImageSource
import com.elvitro.reactivestate.android.autoRun
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.ega.ui.common.util.Constants
import com.ibm.health.ega.ui.common.util.saveToFile
import com.ibm.health.ega.ui.databinding.EgaDocumentCameraCaptureBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.document.entryflow.summary.DocumentSummaryBottomSheetNav
import com.ibm.health.ui.R
import com.ibm.health.ui.bottomsheet.simple.HuiBottomSheetFragment
import com.ibm.health.ui.fab.FabState
import com.ibm.health.ui.permission.PermissionManager
import com.ibm.health.ui.permission.PermissionResponse
import io.fotoapparat.Fotoapparat
import io.fotoapparat.capability.Capabilities
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.log.logcat
import io.fotoapparat.log.loggers
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.WhenDoneListener
import io.fotoapparat.result.toBitmap
import io.fotoapparat.selector.back
import io.fotoapparat.selector.off
import io.fotoapparat.selector.on
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CameraCaptureFragment :
    HuiBottomSheetFragment(),
    CameraCaptureView {
    companion object {
        private const val PHOTO_FILE_PREFIX = "photo"
        private const val PHOTO_FILE_SUFFIX = ".jpg"
        private const val PHOTO_DIR_NAME = "photos"
        private const val CAMERA_START_DELAY = 200L
        private const val EXTRA_PHOTO_PROCESS_FINISHED_FLAG = "EXTRA_PHOTO_PROCESS_FINISHED_FLAG"
    }

    override val permissionManager = PermissionManager(this)
    /**
     * Reset to false on every onViewCreated, so a recreated view always starts with the flash off.
     */
    var isFlashOn = false

    private lateinit var binding: EgaDocumentCameraCaptureBinding
    private lateinit var fotoApparat: Fotoapparat

    /**
     * Holds the last stage set through setViewState. setLoading(false) restores the button to this
     * value, because FabState.Loading is never stored here.
     */
    private var currentState: FabState = FabState.PhotoCapture

    /**
     * Created on first access, which is presenter.bind in onViewCreated. Its dependencies come
     * from the shared EGA dependency graph.
     */
    internal val presenter by lazy {
        CameraCapturePresenter(
            sdk = getEgaDeps().imageProcessing,
            store = getEgaDeps().document.store(),
            scheduler = getEgaDeps().schedulerProvider
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setState(2)
        binding = EgaDocumentCameraCaptureBinding.inflate(
            layoutInflater,
            view.findViewById<ViewGroup>(R.id.ega_hui_bottom_sheet_content),
            true
        ).apply {
            setContentView(root)
        }

        // The camera object is built right after this request but is started only from
        // onPermissionResponse. The preview view exists even if permission is denied.
        permissionManager.requestPermission(Manifest.permission.CAMERA)

        fotoApparat = initializeCamera()
        isFlashOn = false

        setRightButtonAction {
            toggleFlash()
        }

        initializeBottomSheet()
        presenter.bind(this)
        presenter.observePhotoCaptureState()
        // Restores the flag after recreation. With no saved state, or no saved key, it defaults to
        // true.
        presenter.photosProcessFinished =
            savedInstanceState?.getBoolean(EXTRA_PHOTO_PROCESS_FINISHED_FLAG, true) ?: true
    }

    override fun openCameraCapture() {
        this.setViewState(FabState.PhotoCapture)
    }
    // start the camera when the permission gets granted
    override fun onPermissionResponse(permissionResponse: PermissionResponse) {
        if (permissionResponse.permission == Manifest.permission.CAMERA) {

            if (permissionResponse.isGranted) {
                Lumber.w("Camera permission granted")
                // start the camera after a short delay
                binding.root.postDelayed(initFotoApparat, CAMERA_START_DELAY)
            } else {
                Lumber.w("Camera permission denied")
            }
        }
    }

    override fun onDestroyView() {
        // Cancels a pending delayed start so initFotoApparat cannot run against a destroyed view.
        // The camera itself is stopped after the presenter is unbound.
        binding.root.removeCallbacks(initFotoApparat)
        presenter.unbind()
        super.onDestroyView()
        fotoApparat.stop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(EXTRA_PHOTO_PROCESS_FINISHED_FLAG, presenter.photosProcessFinished)
    }

    private fun initializeBottomSheet() {
        this.setViewState(FabState.PhotoCapture)
        setBackButtonVisibility(true)
    }

    /**
     * While loading, the button shows FabState.Loading. Afterwards it returns to currentState
     * rather than to a fixed stage.
     */
    override fun setLoading(isLoading: Boolean) {
        when (isLoading) {
            true -> {
                setActionButtonState(FabState.Loading)
            }
            false -> {
                setActionButtonState(currentState)
            }
        }
    }

    override fun toggleFlash() {
        this.isFlashOn = !isFlashOn
        updateFlashSetting(isFlashOn)
    }

    /**
     * The preview resolution is the supported one whose pixel area is nearest the preview view's
     * measured area. For example, a 1080x1920 view (area 2,073,600) picks 1920x1080 (difference 0)
     * over 1280x720 (difference 1,152,000). minByOrNull yields null if the list is empty.
     */
    private fun initializeCamera(): Fotoapparat {
        val preview = binding.egaDocumentCameraPreview
        return Fotoapparat(
            context = requireContext(),
            view = preview,
            focusView = binding.egaDocumentCameraFocusView,
            scaleType = ScaleType.CenterCrop,
            lensPosition = back(),
            logger = loggers(logcat()),
            cameraConfiguration = CameraConfiguration.default().copy(
                // pick the preview resolution whose area is closest to the view's
                previewResolution = {
                    val viewResolution = Resolution(preview.measuredWidth, preview.measuredHeight)
                    minByOrNull { abs(viewResolution.area - it.area) }
                }
            ),
            cameraErrorCallback = {
                Lumber.e(it)
            }
        )
    }

    /**
     * Order matters here: the camera is started first, then its capabilities are queried for flash
     * support, and then the current isFlashOn value is applied through autoRun.
     */
    private val initFotoApparat = Runnable {
        fotoApparat.start()
        checkForFlash()
        autoRun { updateFlashSetting(isFlashOn) }
    }

    /**
     * Capabilities arrive asynchronously. A null result or an empty set of flash modes hides the
     * flash button.
     */
    private fun checkForFlash() {
        fotoApparat
            .capabilities
            .whenDone(object : WhenDoneListener<Capabilities> {
                override fun whenDone(capabilities: Capabilities?) {
                    val canUseFlash = capabilities?.flashModes?.any() ?: false
                    setRightButtonVisible(canUseFlash)
                }
            })
    }

    /**
     * Sends flash on or off to the running camera. The icon is tinted with the brand accent when
     * on and with onBackground70 when off.
     */
    fun updateFlashSetting(isFlashOn: Boolean) {
        fotoApparat.updateConfiguration(
            UpdateConfiguration(if (isFlashOn) on() else off())
        )
        setRightButtonIcon(R.drawable.ega_flash)
        setRightButtonIconColor(
            if (isFlashOn) com.ibm.ibmhealth_ui_common.R.color.ega_hui_brandAccent
            else com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground70
        )
        setRightButtonVisible(true)
    }

    override fun captureImage() {
        // Capture and bitmap conversion are asynchronous. A null photo is dropped. The rotation is
        // passed along so the presenter can handle the camera's orientation.
        fotoApparat.takePicture().toBitmap().whenAvailable { photo ->
            photo?.let {
                presenter.processPhoto(photo.bitmap, rotationDegrees = photo.rotationDegrees)
            }
        }
    }

    override fun decorateAndShowImage(image: Bitmap, edges: List<Point>) {
        binding.egaDocumentUploadCropView.initView(image, edges)
        setViewState(FabState.PhotoCrop)
    }

    override fun showResult(image: Bitmap) {
        setViewState(FabState.PhotoResult)
        binding.egaDocumentImageView.setImage(ImageSource.cachedBitmap(image))
    }

    override fun saveCroppedBitmap(bitmap: Bitmap) {
        lifecycleScope.launch(Dispatchers.IO) {
            // Each save goes to the photos folder under the app cache dir. mkdirs does nothing if
            // the folder already exists.
            val historyDir = File("${Constants.getCacheDir(requireContext())}/$PHOTO_DIR_NAME").apply {
                mkdirs()
            }
            // createTempFile adds a unique middle part to the name, such as photo<random>.jpg, so
            // repeated saves never overwrite each other.
            val newPhoto = File.createTempFile(PHOTO_FILE_PREFIX, PHOTO_FILE_SUFFIX, historyDir)

            bitmap.saveToFile(newPhoto)

            // Runs on the IO dispatcher only after the bitmap has been written, so the store
            // receives a complete file.
            presenter.updateStore(newPhoto)
        }
    }

    override fun navigateToImageCropping(edges: List<Point>) {
        presenter.showDecorateAndShowImage(edges)
    }

    override fun navigateToDocumentTitle() {
        // Removes this sheet before pushing the summary, so the summary takes its place rather
        // than stacking above the camera.
        popBackstack()
        findNavigator().push(DocumentSummaryBottomSheetNav())
    }

    override fun navigateToResultFragment() {
        setViewState(FabState.PhotoResult)
        presenter.showResult()
    }

    override fun onAcceptCroppedImagePressed() {
        presenter.showDialogSaveCroppedImage()
    }

    // When performing a crop, result and capture- step in the flow
    override fun onActionButtonClicked(): Boolean {
        // Loading and any other state fall through to the no-op branch, so taps while processing
        // are ignored.
        when (getActionButtonState()) {
            FabState.PhotoCapture -> {
                presenter.onCaptureButtonClick()
            }
            FabState.PhotoCrop -> {
                // Passes the area currently selected in the crop view, which comes from the edges
                // given to decorateAndShowImage.
                presenter.onFabClicked(binding.egaDocumentUploadCropView.getCroppedArea())
            }
            FabState.PhotoResult -> {
                onAcceptCroppedImagePressed()
            }
            else -> {
                // no-op
            }
        }
        return false
    }

    override fun shouldShowConfirmationAlertBeforeCancelling(): Boolean = false

    /**
     * Back press asks for confirmation only once the presenter reports photos taken, while
     * cancelling never asks.
     */
    override fun shouldShowConfirmationAlertBeforeBackPress(): Boolean {
        return presenter.hasPhotosTaken()
    }

    /**
     * Exactly one of the three views is visible for a stage. INVISIBLE, unlike GONE, keeps each
     * view laid out, so the preview keeps the measured size that the resolution selector reads.
     */
    private fun setViewState(state: FabState) {
        // set ActionButton visibilities
        currentState = state
        setActionButtonState(state)
        setRightButtonVisible(state == FabState.PhotoCapture)

        // set views visibility
        binding.egaDocumentCameraPreview.visibility =
            if (state == FabState.PhotoCapture) View.VISIBLE else View.INVISIBLE
        binding.egaDocumentUploadCropView.visibility =
            if (state == FabState.PhotoCrop) View.VISIBLE else View.INVISIBLE
        binding.egaDocumentImageView.visibility =
            if (state == FabState.PhotoResult) View.VISIBLE else View.INVISIBLE
    }
}
