/*
 * Builds a stamp map named "device" describing the operating system, hardware, screen and
 * advertising and device identifiers. collectStampData fetches the CoreComponent from
 * MetrixInternals and pulls four helpers and the user configuration from it. Screen metrics are
 * first gathered into their own map, which is then nested under "screen" in the returned map.
 * Hardware-bound identifiers pass through the user configuration before being stored. A missing
 * component aborts collection with a MetrixException thrown unchecked.
 */
package ir.dorravo.messaging.stamps;

import android.os.Build;

import ir.dorravo.di.CoreComponent;
import ir.dorravo.internal.MetrixException;
import ir.dorravo.internal.MetrixInternals;
import ir.dorravo.internal.messaging.stamp.MapStamp$OneTime;
import ir.dorravo.UserConfiguration;
import ir.dorravo.utils.DeviceInfoProvider;
import ir.dorravo.utils.ScreenInfo;
import ir.dorravo.internal.utils.common.AdvertisingInfo;
import ir.dorravo.internal.utils.common.DeviceInfoHelper;
import ir.dorravo.utils.DeviceIdHelper;
import ir.dorravo.utils.common.UtilsKt;

import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Stamp provider which provides device's data.
 * */
public final class DeviceStamp extends MapStamp$OneTime {
    /**
     * Shared instance; the class keeps no fields, so every call reads fresh values from the
     * helpers.
     */
    public static final DeviceStamp INSTANCE = new DeviceStamp();
    public static final String NAME = "device";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public Map collectStampData() {
        CoreComponent coreComponent = MetrixInternals.INSTANCE.getComponent(CoreComponent.class);
        // All helpers come from the component, so nothing can be collected without it.
        if (coreComponent == null) {
            throw rethrow(new MetrixException("Error trying to retrieve core component in stamp data provider", null));
        }
        DeviceInfoProvider deviceInfoHelper = coreComponent.deviceInfoHelper();
        DeviceInfoHelper commonDeviceInfoHelper = coreComponent.commonDeviceInfoHelper();
        DeviceIdHelper deviceIdHelper = coreComponent.deviceIdHelper();
        UserConfiguration userConfiguration = coreComponent.userConfiguration();

        // The Google advertising info is requested twice, once for the ID and once for the limit
        // flag. Each result is null-checked on its own, so a null AdvertisingInfo leaves that
        // entry null instead of failing.
        AdvertisingInfo googleAdvertisingInfo = deviceIdHelper.getGoogleAdvertisingInfo();
        String googleAdId = googleAdvertisingInfo != null ? googleAdvertisingInfo.getAdvertisingId() : null;
        AdvertisingInfo limitAdvertisingInfo = deviceIdHelper.getGoogleAdvertisingInfo();
        Boolean limitAdEnabled = limitAdvertisingInfo != null ? limitAdvertisingInfo.isLimitAdTrackingEnabled() : null;

        // The screen values are copied into a separate read-only map so they appear as one nested
        // object rather than as top-level keys.
        ScreenInfo screenInfo = deviceInfoHelper.getScreenInfo();
        Map screenInfoMap = MapsKt.mapOf(
            new Pair("layoutSize", screenInfo.getLayoutSize()),
            new Pair("width", screenInfo.getWidth()),
            new Pair("height", screenInfo.getHeight()),
            new Pair("density", screenInfo.getDensity()),
            new Pair("orientation", screenInfo.getOrientation()),
            new Pair("screenFormat", screenInfo.getScreenFormat())
        );
        // imei, androidId and macAddress are read only through ifDeviceIdCollectionEnabled, so
        // that configuration decides what they hold. The other identifiers are read from the
        // helpers directly. board, product and designName are lowercased copies of the Build
        // fields, and deviceLang is the lowercased display language of the default locale.
        return MapsKt.mapOf(
            new Pair("os", "android"),
            new Pair("osVersionName", commonDeviceInfoHelper.getOSVersion()),
            new Pair("osVersion", commonDeviceInfoHelper.getOSVersionCode()),
            new Pair("deviceLang", UtilsKt.toLowerCase(Locale.getDefault().getDisplayLanguage())),
            new Pair("imei", userConfiguration.ifDeviceIdCollectionEnabled(() -> deviceInfoHelper.getIMEI())),
            new Pair("androidId", userConfiguration.ifDeviceIdCollectionEnabled(() -> deviceIdHelper.getAndroidId())),
            new Pair("androidAdId", googleAdId),
            new Pair("limitAdEnabled", limitAdEnabled),
            new Pair("oaid", deviceIdHelper.getOaidInfo().getOaid()),
            new Pair("limitedOaid", deviceIdHelper.getOaidInfo().isLimitedOaidTracking()),
            new Pair("facebookAttributionId", deviceIdHelper.getFacebookAttributionId()),
            new Pair("amazonAdvertisingId", deviceIdHelper.getAmazonFireAdvertisingId()),
            new Pair("amazonLimit", deviceIdHelper.getAmazonFireLimitAdTracking()),
            new Pair("model", commonDeviceInfoHelper.getDeviceModel()),
            new Pair("brand", commonDeviceInfoHelper.getDeviceBrand()),
            new Pair("manufacturer", commonDeviceInfoHelper.getDeviceManufacturer()),
            new Pair("board", UtilsKt.toLowerCase(Build.BOARD)),
            new Pair("product", UtilsKt.toLowerCase(Build.PRODUCT)),
            new Pair("designName", UtilsKt.toLowerCase(Build.DEVICE)),
            new Pair("displayName", deviceInfoHelper.getDeviceDisplayName()),
            new Pair("bootloaderVersion", deviceInfoHelper.getDeviceBootloaderVersion()),
            new Pair("cpuAbi", commonDeviceInfoHelper.getCpuAbiFromSupportedAbis()),
            new Pair("macAddress", userConfiguration.ifDeviceIdCollectionEnabled(() -> deviceInfoHelper.getMacAddress())),
            new Pair("rooted", commonDeviceInfoHelper.isRooted()),
            new Pair("screen", screenInfoMap)
        );
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is inferred as RuntimeException where this is called, the exception passes
        // through with no throws clause. The return value is never produced and exists only so
        // callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
