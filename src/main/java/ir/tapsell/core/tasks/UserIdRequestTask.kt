/*
 * Runs as a background worker that collects device, app and advertising details and posts them to
 * obtain a user id. doWork gathers values from the registered core component, android.os.Build,
 * the locale and display metrics, and packs them into a DeviceInfoModel. The post is enqueued with
 * UserIdSaver, which stores the id, completes userIdAvailable and calls onSuccess. It is also
 * given UserIdErrorHandler, which calls onRetry on any error.
 */
package ir.tapsell.core.tasks

import app.advertising.AdvertisingIdFetcher
import app.advertising.AppInfoHelper
import android.content.Context
import android.os.Build
import androidx.work.WorkerParameters
import app.marker.CodecMarker as CoreComponent
import app.consent.ConsentPolicy
import device.DeviceIdHelper2
import common.enqueue
import ir.tapsell.core.internal.task.ResultCallback as v1_2
import ir.tapsell.core.DisplayMetricsHelper
import ir.tapsell.core.SdkApi
import ir.tapsell.core.UserIdCallbackAdapter as UserIdResponseHandler
import ir.tapsell.core.internal.TapsellException
import ir.tapsell.core.internal.task.BasicTapsellTask
import ir.tapsell.core.network.model.DeviceInfoModel
import ir.tapsell.core.network.model.UserIdRequest
import ir.tapsell.core.user.UserIdErrorHandler
import ir.tapsell.core.user.UserIdSaver
import java.util.Locale
import runtime.ComponentRegistry
import runtime.SdkPlatform
import app.pelnomex.support.CoreComponentProvider

/**
 * UserIdRequestTask is a worker task that posts the device info to the sdk api
 * and receives the user's id.
 *
 * @param context The application context used to access resources and services.
 * @param workerParameters The parameters associated with this worker, including input data for the task.
 */
internal class UserIdRequestTask(
    context: Context,
    workerParameters: WorkerParameters
) : BasicTapsellTask("UserIdRequest", context, workerParameters) {

    /**
     * Posts the device info to the sdk api and saves the received user id.
     *
     * @param resultsCar Used to report the result of the work.
     * @throws TapsellException if the core component is not available.
     */
    override fun doWork(resultsCar: v1_2) {
        // Guard only: throws before any request is built if the core component is missing.
        ComponentRegistry.getComponent(CoreComponent::class.java)
            ?: throw TapsellException("Error trying to retrieve Core instance in user id request task")
        val holder = CoreComponentProvider.component
        val courier = holder.networkCourier
        // Both handlers wrap resultsCar, so either a saved id (onSuccess) or an error (onRetry)
        // ends the task.
        val userIdSaver = UserIdSaver(holder, resultsCar)
        val userIdErrorHandler = UserIdErrorHandler(resultsCar)


        val sdkApiModule = courier.sdkApi
        val applicationId = ComponentRegistry.getApplicationId()

        // The `!!` depends on the same lookup that the guard above already checked.
        val portal = ComponentRegistry.getComponent(CoreComponent::class.java)!!
        val advertisingIdFetcher = portal.deviceInfo

        val displayMetricsHelper = portal.displayMetricsHelper
        val deviceOs: String = SdkPlatform.current.name
        val bundleId: String = portal.context.applicationContext.packageName
        val appInfoHelper = portal.appInfoProvider
        val appVersionName = appInfoHelper.getVersionName()
        val appVersionCode = appInfoHelper.getVersionCode()
        val deviceId = DeviceIdHelper2(portal.context).getDeviceId()
        // The device id is sent in the permission slot only while consent is granted, otherwise
        // null.
        val permission = deviceId.takeIf { ConsentPolicy.isConsentGranted }
        // Advertising id is null without consent or without advertising info.
        val advertisingId = advertisingIdFetcher.advertisingInfo?.id.takeIf { ConsentPolicy.isConsentGranted }
        // The limit-ad-tracking flag is sent whether or not consent is granted.
        val adLimitTrackingForced = advertisingIdFetcher.advertisingInfo?.isLimitAdTrackingEnabled

        // App set id and scope are not gated by consent.
        val appSetId = advertisingIdFetcher.appSetIdInfo?.id
        val appSetIdScope = advertisingIdFetcher.appSetIdInfo?.scope
        val language = Locale.getDefault().displayLanguage
        // The field named manufacturer is filled from Build.BRAND, and buildBrand from
        // Build.MANUFACTURER.
        val manufacturer = Build.BRAND?.lowercase()
        val model = Build.MODEL?.lowercase()
        val apiVersion = Build.VERSION.SDK_INT
        val buildBrand = Build.MANUFACTURER?.lowercase()
        // First entry of SUPPORTED_ABIS, or null if the array is empty.
        val abi = Build.SUPPORTED_ABIS?.getOrNull(0)?.lowercase()
        val board = Build.BOARD?.lowercase()
        val product = Build.PRODUCT?.lowercase()
        val device = Build.DEVICE?.lowercase()
        val displayBuildNumber = Build.DISPLAY?.lowercase()
        val screenDensityDpi = displayMetricsHelper.getDensityDpi()
        // The screen size's y value is the height, and its x value on the next line is the width.
        val screenHeight = displayMetricsHelper.getScreenSize().y
        val screenWidth = displayMetricsHelper.getScreenSize().x
        val screenLayoutSize = displayMetricsHelper.screenLayoutSize()
        val bootloader = Build.BOOTLOADER?.lowercase()
        val gmsCoreVersion = advertisingIdFetcher.gmsVersion?.versionCode

        // Arguments are positional, so their order must match DeviceInfoModel's constructor;
        // literal nulls leave those slots unset.
        val deviceInfoModel = DeviceInfoModel(
            "android",
            apiVersion,
            deviceOs,
            permission,
            appSetId,
            appSetIdScope,
            appVersionCode,
            appVersionName,
            bundleId,
            manufacturer,
            model,
            language,
            advertisingId,
            adLimitTrackingForced,
            buildBrand,
            board,
            product,
            device,
            displayBuildNumber,
            screenLayoutSize,
            screenWidth,
            screenHeight,
            screenDensityDpi,
            null,
            null,
            null,
            bootloader,
            abi,
            null,
            null,
            gmsCoreVersion
        )

        val call = sdkApiModule.postUserInfo(
            appId = applicationId,
            body = UserIdRequest(deviceInfoModel)
        )

        // UserIdResponseHandler passes the received id to userIdSaver; any failure goes to
        // userIdErrorHandler, which asks for a retry.
        enqueue(call, UserIdResponseHandler(userIdSaver), userIdErrorHandler)
    }
}
