/*
 * Wraps a virtual try-on SDK in one singleton that initialises the SDK, creates and caches a hand
 * camera and watch and ring appliers, applies or clears effects, syncs product lists and downloads
 * model support files. Most operations return a CompletableDeferred that a private callback class
 * completes, so callers await results instead of implementing SDK interfaces. The cached handCam,
 * watchVtoApplier and galreTiaApplier fields are set only by the create callbacks and cleared by
 * resetInstances. Therefore initSdk, then createHandCam, then applier creation must come before
 * apply, position or clear calls, which otherwise fail at once. Support files live under
 * filesDir/WatchVto/SupportFiles or RingSupportFiles, one subfolder per downloaded archive.
 */
package com.samsung.ecomm.perfect_lib

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.HttpResponseCache

import com.renvivel.perfectlib.CameraView
import com.renvivel.perfectlib.Configuration
import com.renvivel.perfectlib.EffectId
import com.renvivel.perfectlib.Functionality
import com.renvivel.perfectlib.HandCam
import com.renvivel.perfectlib.Path
import com.renvivel.perfectlib.PerfectEffect
import com.renvivel.perfectlib.ProductInfo
import com.renvivel.perfectlib.RingParameter
import com.renvivel.perfectlib.RingPosition
import com.renvivel.perfectlib.GalreTiaApplier
import com.renvivel.perfectlib.SkuHandler
import com.renvivel.perfectlib.VtoSetting
import com.renvivel.perfectlib.WatchVtoApplier

import java.io.File
import java.io.IOException

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

import unnamed.DownloadCallbackApi
import unnamed.VTODevice
import unnamed.LogLevel
import unnamed.VTOProduct

import app.util.DownloadListener
import app.util.FileDownloader
import app.util.InitializationListener

object PerfectLibController {
/**
 * Cached SDK objects shared by every method; each is assigned only in its create callback's
 * onSuccess and set back to null by resetInstances.
 */
private var watchVtoApplier: WatchVtoApplier? = null
    private var galreTiaApplier: GalreTiaApplier? = null
    private var handCam: HandCam? = null

	/**
	 * Completes immediately with the cached camera when one exists; otherwise HandCam.create
	 * reports through HandCamCreateCallback, which caches the camera on success.
	 */
	fun createHandCam(cameraView: CameraView): Deferred<HandCam> {
		val handCamDeferred = CompletableDeferred<HandCam>()

		// Return existing instance if already created
		handCam?.let {
			handCamDeferred.complete(it)
			return handCamDeferred
		}

		try {
			HandCam.create(cameraView, HandCamCreateCallback(handCamDeferred))
		} catch (exception: Exception) {
			// A synchronous throw from create fails the deferred instead of propagating to the
			// caller, with the original exception kept as the cause.
			handCamDeferred.completeExceptionally(Throwable(exception))
		}

		return handCamDeferred
	}

	/**
	 * This factory does not check the cache, so each call creates a new applier and
	 * WatchCreateCallback overwrites watchVtoApplier with the latest one.
	 */
	fun createWatchApplier(handCam: HandCam?): Deferred<WatchVtoApplier> {
		val deferred = CompletableDeferred<WatchVtoApplier>()
		WatchVtoApplier.create(handCam, WatchCreateCallback(deferred))
		return deferred
	}

	/**
	 * Reuses the cached ring applier; the handCam argument is only used when a new applier has to
	 * be created.
	 */
	fun createRingApplier(handCam: HandCam?): Deferred<GalreTiaApplier> {
		val deferred = CompletableDeferred<GalreTiaApplier>()

		// Return existing instance if already created
		galreTiaApplier?.let {
			deferred.complete(it)
			return deferred
		}

		GalreTiaApplier.create(handCam, RingCreateCallback(deferred))
		return deferred
	}

	/**
	 * Only drops the references without releasing anything on the SDK objects, so the next create
	 * calls build fresh instances.
	 */
	fun resetInstances() {
		watchVtoApplier = null
		galreTiaApplier = null
		handCam = null
	}

	/**
	 * Builds one VtoSetting for the product guid with the ring placed at ringPosition and hands it
	 * to the cached ring applier.
	 */
	fun applyRingEffect(guid: String, ringPosition: RingPosition): CompletableDeferred<Unit> {
		val deferred = CompletableDeferred<Unit>()
		val productSetting = VtoSetting
			.builder()
			.setProductGuid(guid)
			.setParameter(
				RingParameter
					.builder()
					.ringPosition(ringPosition)
					.build(),
			)
			.build()
		// The safe call yields null when no ring applier is cached, in which case apply is never
		// called and the deferred is failed below.
		val result = galreTiaApplier?.apply(listOf(productSetting), RingApplyCallback(deferred, guid))

		if (result == null) {
			RingApplierMissing(deferred).invoke()
		}

		return deferred
	}

	/**
	 * Completes with Unit and discards the bitmap; the failure message keeps the guid so the
	 * failing product can be identified.
	 */
	private class RingApplyCallback(private val deferred: CompletableDeferred<Unit>, private val guid: String) : GalreTiaApplier.ApplyCallback {
		override fun onSuccess(bitmap: Bitmap?) {
			deferred.complete(Unit)
		}

		override fun onFailure(throwable: Throwable) {
			deferred.completeExceptionally(Throwable(Exception("SdkUtility Failed to apply effect with guid: $guid, error: $throwable")))
		}
	}

	/**
	 * Fails the given deferred with a hint to create the ring applier; invoke returns whether this
	 * call completed it, which callers ignore.
	 */
	private class RingApplierMissing(
		private val deferred: CompletableDeferred<Unit>,
	) : () -> Boolean {
		override fun invoke(): Boolean =
			deferred.completeExceptionally(Throwable(Exception("SdkUtility Ring VTO Applier not created, try calling SDKUtility.setupRingApplier() first")))
	}

	/**
	 * Reads the effect ids currently applied on the ring applier, then SetFingerPositionCallback
	 * reapplies them at the new position; the field is copied to a local so the null check and the
	 * call see the same applier.
	 */
	fun setFingerPosition(ringPosition: RingPosition): CompletableDeferred<Unit> {
		val deferred = CompletableDeferred<Unit>()
		val applier = galreTiaApplier
		if (applier != null) {
			applier.getEffectIds(SetFingerPositionCallback(deferred, ringPosition))
		} else {
			RingApplierMissing(deferred).invoke()
		}

		return deferred
	}

	/**
	 * Second stage of setFingerPosition; a null id list means no ring effect has been applied yet,
	 * so it fails with a hint to call applyRingEffect first.
	 */
	private class SetFingerPositionCallback(
		private val deferred: CompletableDeferred<Unit>,
		private val position: RingPosition,
	) : GalreTiaApplier.EffectIdCallback {
		override fun onSuccess(effectIds: MutableList<EffectId>?) {
			if (effectIds == null) {
				deferred.completeExceptionally(Throwable(Exception("SdkUtility call applyRingEffect before calling setFingerPosition")))
				return
			}
			// Looks the applier up again through the object field rather than capturing the one
			// used in setFingerPosition.
			galreTiaApplier?.setRingPositionAndApply(
				effectIds,
				listOf(position),
				ApplyPositionCallback(deferred),
			)
		}

		override fun onFailure(throwable: Throwable?) {
			deferred.completeExceptionally(Throwable(Exception("SdkUtility Failed to set finger position, error: $throwable")))
		}

		/**
		 * Completes the outer deferred once the SDK has re-rendered with the new position; the
		 * bitmap is discarded.
		 */
		private class ApplyPositionCallback(
			private val deferred: CompletableDeferred<Unit>,
		) : GalreTiaApplier.ApplyCallback {
			override fun onSuccess(bitmap: Bitmap?) {
				deferred.complete(Unit)
			}

			override fun onFailure(throwable: Throwable?) {
				deferred.completeExceptionally(Throwable(Exception("SdkUtility Failed to set finger position, error: $throwable")))
			}
		}
	}

	/**
	 * Watch settings pass guid as both the product and the SKU guid and, unlike rings, carry no
	 * extra parameter.
	 */
	fun applyWatchEffect(guid: String): CompletableDeferred<Unit> {
		val deferred = CompletableDeferred<Unit>()
		val productSetting = VtoSetting
			.builder()
			.setProductGuid(guid)
			.setSkuGuid(guid)
			.build()
		// As with rings, a null result means no watch applier is cached and apply was never
		// called.
		val result = watchVtoApplier?.apply(listOf(productSetting), WatchApplyCallback(deferred, guid))

		if (result == null) {
			WatchApplierMissing(deferred).invoke()
		}

		return deferred
	}

	private class WatchApplyCallback(
		private val deferred: CompletableDeferred<Unit>,
		private val guid: String,
	) : WatchVtoApplier.ApplyCallback {
		override fun onSuccess(bitmap: Bitmap?) {
			deferred.complete(Unit)
		}

		override fun onFailure(throwable: Throwable) {
			deferred.completeExceptionally(Throwable(Exception("SdkUtility Failed to apply effect with guid: $guid, error: $throwable")))
		}
	}

	private class WatchApplierMissing(
		private val deferred: CompletableDeferred<Unit>,
	) : () -> Boolean {
		override fun invoke(): Boolean =
			deferred.completeExceptionally(Throwable(Exception("SdkUtility Watch VTO Applier not created, try calling SDKUtility.setupWatchApplier() first")))
	}

	/**
	 * Bridges the SDK's init callback to the app's InitializationListener, applying cache size,
	 * country and locale before success is reported.
	 */
	private class SdkInitCallback(
        val cacheSizeInMb: Int,
        val countryCode: String,
		private val callback: InitializationListener,
        val localeCode: String,
        val applicationContext: Context
    ) : com.renvivel.perfectlib.PerfectLib.InitialCallback {
		/**
		 * Settings are applied in the order cache size, country, locale; a rejected country or
		 * locale reports failure and returns, so onInitialized is reached only when both are
		 * accepted. availableFunctionalities is only logged and preloadError is unused on success.
		 */
		override fun onInitialized(
			availableFunctionalities: Set<Functionality>,
			preloadError: Map<String, Throwable>,
		) {
            // Set max mb caching
            com.renvivel.perfectlib.PerfectLib.setMaxCacheSize(cacheSizeInMb)

            // Set country code

            if(!com.renvivel.perfectlib.PerfectLib.setCountryCode(countryCode)) {
                callback.onFailure(Throwable(Exception("Failed to set country code $countryCode ")))
                return
            }

            if(!com.renvivel.perfectlib.PerfectLib.setLocaleCode(localeCode)) {
                callback.onFailure(Throwable(Exception("Failed to set locale code $localeCode")))
                return
            }

			logMessage(
				applicationContext,
				LogLevel.INFO,
				"SdkUtility [onInitialized] availableFunctionalities=$availableFunctionalities",
			)

			callback.onInitialized()
		}

		/**
		 * The preload error map goes only to the broadcast log; the listener receives just the
		 * throwable.
		 */
		override fun onFailure(
			throwable: Throwable,
			preloadError: Map<String, Throwable>,
		) {
			logMessage(
				applicationContext,
				LogLevel.ERROR,
				"SdkUtility SDK init failed. preload error=$preloadError",
			)

			callback.onFailure(throwable)
		}
	}

	/**
	 * Caches the new watch applier before completing, so a caller resuming from the deferred can
	 * call applyWatchEffect right away.
	 */
	private class WatchCreateCallback(
		private val deferred: CompletableDeferred<WatchVtoApplier>,
	) : WatchVtoApplier.CreateCallback {
		override fun onSuccess(vtoApplier: WatchVtoApplier) {
			watchVtoApplier = vtoApplier
			deferred.complete(vtoApplier)
		}

		override fun onFailure(throwable: Throwable?) {
			deferred.completeExceptionally(Throwable(throwable))
		}
	}

	/**
	 * Same pattern for the ring applier; a null failure throwable is wrapped into a Throwable with
	 * no cause.
	 */
	private class RingCreateCallback(
		private val deferred: CompletableDeferred<GalreTiaApplier>,
	) : GalreTiaApplier.CreateCallback {
		override fun onSuccess(vtoApplier: GalreTiaApplier) {
			galreTiaApplier = vtoApplier
			deferred.complete(vtoApplier)
		}

		override fun onFailure(throwable: Throwable?) {
			deferred.completeExceptionally(Throwable(throwable))
		}
	}

	/**
	 * The fully qualified assignment is needed because the parameter named handCam shadows the
	 * object's field.
	 */
	private class HandCamCreateCallback(
		private val deferred: CompletableDeferred<HandCam>,
	) : HandCam.CreateCallback {
		override fun onSuccess(handCam: HandCam) {
			com.samsung.ecomm.perfect_lib.PerfectLibController.handCam = handCam
			deferred.complete(handCam)
		}

		override fun onFailure(throwable: Throwable?) {
			deferred.completeExceptionally(Throwable(throwable))
		}
	}

	/**
	 * Only the watch applier is cleared here; ring effects are not touched by this method.
	 */
	fun clearAppliedEffects(): CompletableDeferred<Unit> {
		val deferred = CompletableDeferred<Unit>()
		val applier = watchVtoApplier

		if (applier != null) {
			// Clear previously applied effects on this VTO applier and on the live preview
			applier.clearAllEffects(WatchClearCallback(deferred))
		} else {
			ApplierMissing(deferred).invoke()
		}

		return deferred
	}

	/**
	 * clearAllEffects reports through the same ApplyCallback interface as apply, so success again
	 * carries a bitmap that is discarded.
	 */
	private class WatchClearCallback(
		private val deferred: CompletableDeferred<Unit>,
	) : WatchVtoApplier.ApplyCallback {
		override fun onSuccess(bitmap: Bitmap?) {
			deferred.complete(Unit)
		}

		override fun onFailure(throwable: Throwable) {
			deferred.completeExceptionally(Throwable(Exception("SdkUtility Failed to clear applied effects, error: $throwable")))
		}
	}

	private class ApplierMissing(
		private val deferred: CompletableDeferred<Unit>,
	) : () -> Boolean {
		override fun invoke(): Boolean =
			deferred.completeExceptionally(Throwable(Exception("SdkUtility VTO Applier not created, try calling SDKUtility.setupApplier() first")))
	}

	/**
	 * Two steps: syncs the watch SKU list with the server through SkuHandler, then on success
	 * reads the local list and maps it to VTOProduct. callback gets exactly one Result, a failure
	 * from either step or the finished list.
	 */
	fun syncWatchSkus(callback: (Result<List<VTOProduct>>) -> Unit) {
		val shared = SkuHandler.getInstance()
		shared.syncSkuListByEffect(
			PerfectEffect.WATCH,
			WatchSkuSyncCallback(shared, callback),
		)
	}

	/**
	 * Keeps the SkuHandler instance so the second step reads from the same handler that synced;
	 * progress updates are dropped.
	 */
	private class WatchSkuSyncCallback(
		private val handler: SkuHandler,
		private val callback: (Result<List<VTOProduct>>) -> Unit,
	) : SkuHandler.SyncServerCallback {
		override fun onSuccess() {
			handler.getListByEffect(PerfectEffect.WATCH, WatchSkuListCallback(callback))
		}

		override fun progress(progress: Double) = Unit

		override fun onFailure(throwable: Throwable?) {
			callback(Result.failure(Exception(throwable)))
		}

		private class WatchSkuListCallback(
			private val callback: (Result<List<VTOProduct>>) -> Unit,
		) : SkuHandler.GetListCallback {
			/**
			 * Skips products with no SKUs and products whose first SKU name does not parse as a
			 * number. Example: a first SKU name of 42.5 yields an entry with sizeInMM 42.5, while
			 * abc drops the product. An empty input list succeeds with an empty list.
			 */
			override fun onSuccess(productInfoList: List<ProductInfo>?) {
				if (productInfoList == null) {
					callback(Result.failure(Exception("getListByEffect returned null")))
					return
				}

				val result = ArrayList<VTOProduct>()
				for (productInfo in productInfoList) {
					val skuList = productInfo.skus
					if (skuList.isEmpty()) continue

					// The first SKU's name holds the price
					val price = skuList.first().name.toDoubleOrNull()
					// The parsed value goes into sizeInMM, and the product's guid and longName
					// become id and name.
					if (price != null) {
						result += VTOProduct(
							id = productInfo.guid,
							name = productInfo.longName,
							sizeInMM = price,
						)
					}
				}
				callback(Result.success(result))
			}

			override fun onFailure(throwable: Throwable?) {
				callback(Result.failure(Exception(throwable)))
			}
		}
	}

	/**
	 * Same two-step sync as syncWatchSkus, but for ring effects and with the ring mapping below.
	 */
	fun syncRingSkus(callback: (Result<List<VTOProduct>>) -> Unit) {
		val shared = SkuHandler.getInstance()
		shared.syncSkuListByEffect(
			PerfectEffect.RING,
			RingSkuSyncCallback(shared, callback),
		)
	}

	private class RingSkuSyncCallback(
		private val handler: SkuHandler,
		private val callback: (Result<List<VTOProduct>>) -> Unit,
	) : SkuHandler.SyncServerCallback {
		override fun onSuccess() {
			handler.getListByEffect(PerfectEffect.RING, RingSkuListCallback(callback))
		}

		override fun progress(progress: Double) = Unit

		override fun onFailure(throwable: Throwable?) {
			callback(Result.failure(Exception(throwable)))
		}

		private class RingSkuListCallback(
			private val callback: (Result<List<VTOProduct>>) -> Unit,
		) : SkuHandler.GetListCallback {
			/**
			 * Every product with at least one SKU becomes an entry; no field of the SKU itself is
			 * read, only the product guid.
			 */
			override fun onSuccess(productInfoList: List<ProductInfo>?) {
				if (productInfoList == null) {
					callback(Result.failure(Exception("getListByEffect returned null")))
					return
				}

				val result = ArrayList<VTOProduct>()
				for (productInfo in productInfoList) {
					val skuList = productInfo.skus
					if (skuList.isEmpty()) continue

					// Rings are listed with a fixed name and a price of 0.0
					result += VTOProduct(
						id = productInfo.guid,
						name = "Ring",
						sizeInMM = 0.0,
					)
				}
				callback(Result.success(result))
			}

			override fun onFailure(throwable: Throwable?) {
				callback(Result.failure(Exception(throwable)))
			}
		}
	}

	// Name of the first folder in the device's support directory, or null if there is none
	private fun getSupportFileName(
		context: Context,
		device: VTODevice,
	): String? {
		// The path matches getSupportDirectory; for RING it is filesDir/WatchVto/RingSupportFiles.
		val deviceName =
			when (device) {
				VTODevice.WATCH -> "/SupportFiles"
				VTODevice.RING -> "/RingSupportFiles"
			}
		val supportFilePath = context.filesDir.path + "/WatchVto" + deviceName
		val file = File(supportFilePath)
		if (file.exists() && file.isDirectory) {
			val folders = file.listFiles()
			// listFiles returns null on an I/O error, plain files are skipped, and listFiles gives
			// no guaranteed order, so with several subfolders which one is returned is
			// unspecified.
			return folders?.firstOrNull { it.isDirectory }?.name
		}
		return null
	}

	private fun getSupportDirectory(
		context: Context,
		device: VTODevice,
	): String {
		// Returns the parent folder of all downloaded support folders for the device, whether or
		// not it exists on disk.
		val deviceName =
			when (device) {
				VTODevice.WATCH -> "/SupportFiles"
				VTODevice.RING -> "/RingSupportFiles"
			}
		return context.filesDir.path + "/WatchVto" + deviceName
	}

	/**
	 * Result handlers passed to DownloadCallbackApi calls; each discards whatever result it
	 * receives, so replies through that API have no effect here.
	 */
	private val DownloadProgressIgnore: (Result<Unit>) -> Unit = object : (Result<Unit>) -> Unit {
		override fun invoke(r: Result<Unit>) = consume(r.getOrNull())

		fun consume(value: Unit?) = Unit
	}

	private val DownloadStartIgnore: (Result<Unit>) -> Unit = object : (Result<Unit>) -> Unit {
		override fun invoke(r: Result<Unit>) = consume(r.getOrNull())

		fun consume(value: Unit?) = Unit
	}

	private val DownloadSuccessIgnore: (Result<Unit>) -> Unit = object : (Result<Unit>) -> Unit {
		override fun invoke(r: Result<Unit>) = consume(r.getOrNull())

		fun consume(value: Unit?) = Unit
	}

	private val DownloadFailureIgnore: (Result<Unit>) -> Unit = object : (Result<Unit>) -> Unit {
		override fun invoke(r: Result<Unit>) = consume(r.getOrNull())

		fun consume(value: Unit?) = Unit
	}

	/**
	 * Forwards FileDownloader events to the optional DownloadCallbackApi and tidies folders:
	 * supportFileName is the folder present when the download started, fileName the new folder's
	 * name.
	 */
	private class DownloadCallback(
		private val callback: DownloadCallbackApi?,
		private val supportFileName: String?,
		private val context: Context,
		private val fileName: String,
	) : DownloadListener {
		override fun onProgress(progress: Double) {
			callback?.onProgress(progress, DownloadProgressIgnore)
		}

		override fun onStart() {
			callback?.onStart(DownloadStartIgnore)
		}

		override fun onSuccess() {
			// Remove the previous support files once the new ones are in place
			val toDeleteDirectory = supportFileName
			// Deletes the old folder only when it differs from the new one, so re-downloading the
			// same archive keeps it. Example: old a1 and new b2 deletes a1, while old b2 and new
			// b2 deletes nothing. PerfectLib.device must be non-null here or this throws.
			if (toDeleteDirectory != null && toDeleteDirectory != fileName) {
				deleteDirectory(
					getSupportDirectory(
						context,
						PerfectLib.device!!,
					) + "/" + toDeleteDirectory,
				)
			}
			callback?.onSuccess(DownloadSuccessIgnore)
		}

		/**
		 * Removes the partly written target folder before reporting failure, so getSupportFileName
		 * will not pick it up later.
		 */
		override fun onFailure(e: java.lang.Exception) {
			deleteDirectory(
				getSupportDirectory(
					context,
					PerfectLib.device!!,
				) + "/" + fileName,
			)
			callback?.onFailure(
				"Failed to download file",
				e.toString(),
				DownloadFailureIgnore,
			)
		}
	}

	/**
	 * Takes the URL's last path segment, by default cutting it at the last dot. Example: a URL
	 * ending in /files/model_v2.zip gives model_v2, or model_v2.zip with withExtension; a segment
	 * without a dot is returned whole.
	 */
	private fun getFileNameFromUrl(
		downloadUrl: String,
		withExtension: Boolean = false,
	): String? {
		val uri: Uri = Uri.parse(downloadUrl)
		return if (withExtension) {
			uri.lastPathSegment
		} else {
			uri.lastPathSegment?.substringBeforeLast(".")
		}
	}

	/**
	 * Succeeds with true when the URL's folder name differs from the folder installed for device,
	 * including when none is installed, and with false when they match; a parse error becomes a
	 * failure Result.
	 */
	fun isSameFileName(
        applicationContext: Context,
        device: VTODevice,
		url: String,
		callback: (Result<Boolean>) -> Unit,
	) {
		try {
			var newFileName = getFileNameFromUrl(url)
			if (newFileName == null) {
				throw Exception("Unable to read file name from url $url")
			}
			val oldFileName = getSupportFileName(applicationContext, device)
			callback.invoke(Result.success(newFileName != oldFileName))
		} catch (e: Exception) {
			callback.invoke(Result.failure(e))
		}
	}

	/**
	 * Builds the target as supportDirectory/name/name.ext and runs FileDownloader on a new thread
	 * started here. Any exception while building paths, including a null PerfectLib.device, is
	 * reported synchronously through onFailure.
	 */
	fun downloadFile(
        context: Context,
        url: String,
		downloadCallback: DownloadCallbackApi?,
	) {
		try {
			// Captured before the download starts, so DownloadCallback knows which old folder to
			// delete after a successful download.
			val supportFileName =
				getSupportFileName(
                    context,
                    PerfectLib.device!!,
				)
			var directoryName = getFileNameFromUrl(url)
			if (directoryName == null) {
				throw Exception("Unable to read file name from url $url")
			}
			var fileName = getFileNameFromUrl(url, true)
			if (fileName == null) {
				throw Exception("Unable to read file name from url $url")
			}
			var directory =
                getSupportDirectory(
                    context,
                    PerfectLib.device!!,
                ) + "/" + directoryName
			// Example: a URL ending in b2.zip downloads into the support directory as b2/b2.zip.
			var file = File(directory, fileName)
			val callback = DownloadCallback(downloadCallback, supportFileName, context, directoryName)
			Thread(FileDownloader(url, callback, file)).start()
		} catch (e: Exception) {
			downloadCallback?.onFailure(
				"Failed to download file",
				e.toString(),
				DownloadFailureIgnore,
			)
		}
	}

	/**
	 * Removes the folder with all its contents; a path that does not exist is left as is.
	 */
	private fun deleteDirectory(directoryPath: String) {
		File(directoryPath).deleteRecursively()
	}

    /**
     * Installs the platform HTTP response cache of 10 MiB (10 * 1024 * 1024 = 10,485,760 bytes) in
     * cacheDir/http; an IOException is only logged.
     */
    fun enableHttpCache(applicationContext: Context) {
        try {
            val httpCacheDir = File(applicationContext.getCacheDir(), "http")
            val httpCacheSize = (10 * 1024 * 1024).toLong()
            HttpResponseCache.install(httpCacheDir, httpCacheSize)
            logMessage(applicationContext, LogLevel.INFO, "SdkUtility [enableHttpCache] success")
        } catch (e: IOException) {
            logMessage(applicationContext, LogLevel.ERROR, "SdkUtility [enableHttpCache] failed")
        }
    }

    /**
     * Logs by broadcasting an intent limited to this app's own package with a fixed action;
     * receivers read the MESSAGE_TYPE, LOG_LEVEL and LOG_CONTENT extras.
     */
    fun logMessage(applicationContext: Context, logLevel: LogLevel, message: String) {
        val intent = Intent()

        intent.putExtra("MESSAGE_TYPE", "LOG_MESSAGE")
        intent.putExtra("LOG_LEVEL", logLevel.toString())
        intent.putExtra("LOG_CONTENT", message)

        intent.setPackage(applicationContext.packageName)
        intent.setAction("com.perfect_lib.MESSAGE_PIPE")

        applicationContext.sendBroadcast(intent)
    }

    /**
     * If the SDK is already INITIALIZED it is released and initSdk runs again from the release
     * callback; if it is still INITIALIZING the call returns without invoking callback. Otherwise
     * it enables the HTTP cache, logs, and starts init with the device's config asset and model
     * folder.
     */
    fun initSdk(device: VTODevice, applicationContext: Context, countryCode: String, localeCode: String, userId: String? = null, cacheSizeInMb: Int = 50, callback: InitializationListener, doPreload: Boolean) {
        if (isSdkInitializing()) {
            if(com.renvivel.perfectlib.PerfectLib.getState() == com.renvivel.perfectlib.PerfectLib.State.INITIALIZED) {
                logMessage(applicationContext, LogLevel.INFO, "Releasing SDK...")
                com.renvivel.perfectlib.PerfectLib.release {
                    initAfterRelease(applicationContext, device, countryCode, localeCode, userId, cacheSizeInMb, callback, doPreload)
                }
            }
            return
        }

        enableHttpCache(applicationContext)

        logMessage(applicationContext, LogLevel.INFO, "SdkUtility SDK version= + ${com.renvivel.perfectlib.PerfectLib.getVersion()}")

        logMessage(applicationContext, LogLevel.INFO, "SdkUtility Country code: $countryCode, Locale code: $localeCode")

        val sdkInitCallback = SdkInitCallback(cacheSizeInMb, countryCode, callback, localeCode, applicationContext)
        // When no support folder exists supportFileName is null, and the string template then ends
        // the path in /null.
        val supportFileName = getSupportFileName(applicationContext, device)
        val supportFilePath =
            getSupportDirectory(applicationContext, device) + "/" + supportFileName
        val configFileName =
            if (device == VTODevice.WATCH) "perfectlib/config.json" else "perfectlib/ring_config.json"

        // Preloaded files come from the assets folder only when doPreload is true; SdkInitCallback
        // finishes the setup once the SDK reports back.
        com.renvivel.perfectlib.PerfectLib.init(
            applicationContext,
            Configuration
                .builder()
                .setConfigFile(Path.assets(configFileName))
                .setModelPath(com.renvivel.perfectlib.PerfectLib.ModelPath.file(supportFilePath))
                .setPreloadPath(if(doPreload) Path.assets("PreloadedFiles") else null)
                .setMappingMode(true)
                .setUserId(userId)
                .build(),
            sdkInitCallback,
        )
    }

    /**
     * Re-enters initSdk with the same arguments; if the state still reads INITIALIZING or
     * INITIALIZED, initSdk takes its release branch again.
     */
    private fun initAfterRelease(applicationContext: Context, device: VTODevice, countryCode: String, localeCode: String, userId: String?, cacheSizeInMb: Int, callback: InitializationListener, doPreload: Boolean) {
        logMessage(applicationContext, LogLevel.INFO, "SDK Released, Performing Init again")
        initSdk(device, applicationContext, countryCode, localeCode, userId, cacheSizeInMb, callback, doPreload)
    }

    /**
     * True for both INITIALIZING and INITIALIZED, so initSdk treats an already finished init the
     * same way as one in progress.
     */
    fun isSdkInitializing(): Boolean {
        return com.renvivel.perfectlib.PerfectLib.getState() == com.renvivel.perfectlib.PerfectLib.State.INITIALIZING || com.renvivel.perfectlib.PerfectLib.getState() == com.renvivel.perfectlib.PerfectLib.State.INITIALIZED
    }
}
