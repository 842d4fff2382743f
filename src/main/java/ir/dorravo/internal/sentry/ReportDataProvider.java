/*
 * Builds the contexts map of a crash report afresh on each call, with device, os and app sections
 * in that insertion order. It reads Build values through DeviceInfoHelper and the package name
 * from the context.
 */
package ir.dorravo.internal.sentry;

import android.content.Context;

import ir.dorravo.internal.utils.common.DeviceInfoHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/** The device and app facts attached to each crash report. */
public final class ReportDataProvider {
    private final Context context;
    private final DeviceInfoHelper deviceInfoHelper;

    public ReportDataProvider(Context context, DeviceInfoHelper deviceInfoHelper) {
        this.context = context;
        this.deviceInfoHelper = deviceInfoHelper;
    }

    public Map<String, Object> deviceContext() {
        Map<String, Object> device = new LinkedHashMap<>();
        device.put("model", deviceInfoHelper.getDeviceModel());
        device.put("brand", deviceInfoHelper.getDeviceBrand());
        device.put("manufacturer", deviceInfoHelper.getDeviceManufacturer());
        // isRooted checks the file system on each call, so every report repeats those checks.
        device.put("rooted", deviceInfoHelper.isRooted());
        Map<String, Object> os = new LinkedHashMap<>();
        os.put("name", "Android");
        os.put("version", deviceInfoHelper.getOSVersion());
        os.put("sdk", deviceInfoHelper.getOSVersionCode());
        Map<String, Object> contexts = new LinkedHashMap<>();
        contexts.put("device", device);
        contexts.put("os", os);
        // The app section is an immutable map with a single entry.
        contexts.put("app", java.util.Collections.singletonMap("package", context.getPackageName()));
        return contexts;
    }
}
