/*
 * Decides whether the process runs on an emulator from two sources: the android.os.Build constants
 * and the presence of known emulator file paths. detectEmulator runs the property check first and
 * probes the file system only when that check finds nothing. Both checks are private and keep no
 * state between calls.
 */
package ir.dorravo.internal.utils;

import android.os.Build;

import java.io.File;
import java.util.Locale;

import kotlin.text.StringsKt;


import kotlin.jvm.internal.Intrinsics;

public final class EmulatorDetector {
    public static final EmulatorDetector INSTANCE = new EmulatorDetector();

    private EmulatorDetector() {
    }

    // Compares Build properties against values known from emulators
    private final boolean checkEmulatorBuildOptions() {
        // The logic is inverted. Any emulator sign skips past the nested ifs to the final return
        // true, and only a device that passes every test reaches return false deep inside.
        String fingerprint = Build.FINGERPRINT;
        Intrinsics.checkNotNullExpressionValue(fingerprint, "FINGERPRINT");
        // A positive match for Google SDK images needs fingerprint, manufacturer, product, brand
        // and model to fit together. For example, a fingerprint google/sdk_gphone_x86/... ending
        // in :user/release-keys with model sdk_gphone_x86 returns true here. A partial match falls
        // through to the tests below.
        if (StringsKt.startsWith(fingerprint, "google/sdk_gphone_", false) && StringsKt.endsWith(fingerprint, ":user/release-keys", false)
                && Intrinsics.areEqual(Build.MANUFACTURER, "Google")) {
            String product = Build.PRODUCT;
            Intrinsics.checkNotNullExpressionValue(product, "PRODUCT");
            if (StringsKt.startsWith(product, "sdk_gphone_", false) && Intrinsics.areEqual(Build.BRAND, "google")) {
                String model = Build.MODEL;
                Intrinsics.checkNotNullExpressionValue(model, "MODEL");
                if (StringsKt.startsWith(model, "sdk_gphone_", false)) {
                    return true;
                }
            }
        }
        // With ignoreCase false these prefix and substring tests are case-sensitive, so a
        // fingerprint starting with Generic does not match.
        if (!StringsKt.startsWith(fingerprint, "generic", false) && !StringsKt.startsWith(fingerprint, "unknown", false)) {
            String model = Build.MODEL;
            Intrinsics.checkNotNullExpressionValue(model, "MODEL");
            if (!StringsKt.contains(model, "google_sdk", false) && !StringsKt.contains(model, "Emulator", false)
                    && !StringsKt.contains(model, "Android SDK built for x86", false)) {
                String board = Build.BOARD;
                // A QC_Reference_Phone board counts as an emulator sign unless the manufacturer is
                // Xiaomi, compared ignoring case. Any other board passes.
                if (!Intrinsics.areEqual("QC_Reference_Phone", board) || StringsKt.equals("Xiaomi", Build.MANUFACTURER, true)) {
                    String manufacturer = Build.MANUFACTURER;
                    Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
                    if (!StringsKt.contains(manufacturer, "Genymotion", false) && !Intrinsics.areEqual(Build.HOST, "Build2")) {
                        String brand = Build.BRAND;
                        Intrinsics.checkNotNullExpressionValue(brand, "BRAND");
                        // A generic brand alone does not return true. The device must also start
                        // with generic, otherwise checking continues.
                        if (StringsKt.startsWith(brand, "generic", false)) {
                            String device = Build.DEVICE;
                            Intrinsics.checkNotNullExpressionValue(device, "DEVICE");
                            if (StringsKt.startsWith(device, "generic", false)) {
                                return true;
                            }
                        }
                        String product = Build.PRODUCT;
                        // A product equal to google_sdk is an emulator sign and ends the chain
                        // with true.
                        if (!Intrinsics.areEqual(product, "google_sdk") && !StringsKt.startsWith(fingerprint, "generic", false)) {
                            // Model, board, bootloader, hardware and product are lower-cased with
                            // the default locale before their substring tests. For example, a
                            // board NOX_BOARD becomes nox_board and matches nox.
                            Locale modelLocale = Locale.getDefault();
                            Intrinsics.checkNotNullExpressionValue(modelLocale, "getDefault()");
                            String lowerModel = model.toLowerCase(modelLocale);
                            Intrinsics.checkNotNullExpressionValue(lowerModel, "(this as java.lang.String).toLowerCase(locale)");
                            if (!StringsKt.contains(lowerModel, "droid4x", false)) {
                                String hardware = Build.HARDWARE;
                                // Exact, case-sensitive comparisons: hardware or product equal to
                                // any listed name returns true.
                                if (!hardware.equals("goldfish") && !hardware.equals("vbox86") && !product.equals("sdk")
                                        && !product.equals("google_sdk") && !product.equals("sdk_x86") && !product.equals("vbox86p")) {
                                    Intrinsics.checkNotNullExpressionValue(board, "BOARD");
                                    Locale boardLocale = Locale.getDefault();
                                    Intrinsics.checkNotNullExpressionValue(boardLocale, "getDefault()");
                                    String lowerBoard = board.toLowerCase(boardLocale);
                                    Intrinsics.checkNotNullExpressionValue(lowerBoard, "(this as java.lang.String).toLowerCase(locale)");
                                    // The nox substring is searched in board, bootloader, hardware
                                    // and product in turn, and a hit in any of them returns true.
                                    if (!StringsKt.contains(lowerBoard, "nox", false)) {
                                        String bootloader = Build.BOOTLOADER;
                                        Intrinsics.checkNotNullExpressionValue(bootloader, "BOOTLOADER");
                                        Locale bootloaderLocale = Locale.getDefault();
                                        Intrinsics.checkNotNullExpressionValue(bootloaderLocale, "getDefault()");
                                        String lowerBootloader = bootloader.toLowerCase(bootloaderLocale);
                                        Intrinsics.checkNotNullExpressionValue(lowerBootloader, "(this as java.lang.String).toLowerCase(locale)");
                                        if (!StringsKt.contains(lowerBootloader, "nox", false)) {
                                            Locale hardwareLocale = Locale.getDefault();
                                            Intrinsics.checkNotNullExpressionValue(hardwareLocale, "getDefault()");
                                            String lowerHardware = hardware.toLowerCase(hardwareLocale);
                                            Intrinsics.checkNotNullExpressionValue(lowerHardware, "(this as java.lang.String).toLowerCase(locale)");
                                            if (!StringsKt.contains(lowerHardware, "nox", false)) {
                                                Locale productLocale = Locale.getDefault();
                                                Intrinsics.checkNotNullExpressionValue(productLocale, "getDefault()");
                                                String lowerProduct = product.toLowerCase(productLocale);
                                                Intrinsics.checkNotNullExpressionValue(lowerProduct, "(this as java.lang.String).toLowerCase(locale)");
                                                if (!StringsKt.contains(lowerProduct, "nox", false)) {
                                                    // The only false result, reached only when every
                                                    // earlier test found no emulator sign.
                                                    return false;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return true;
    }

    private final boolean checkEmulatorFiles() {
        // Entries without a leading slash are relative paths, so File resolves them against the
        // process working directory, not the root.
        String[] emulatorFiles = {"/dev/socket/genyd", "/dev/socket/baseband_genyd", "/dev/socket/qemud", "/dev/qemu_pipe", "ueventd.android_x86.rc", "x86.prop", "ueventd.ttVM_x86.rc", "init.ttVM_x86.rc", "fstab.ttVM_x86", "fstab.vbox86", "init.vbox86.rc", "ueventd.vbox86.rc", "fstab.andy", "ueventd.andy.rc", "fstab.nox", "init.nox.rc", "ueventd.nox.rc", "/system/app/IME/IME.apk", "/system/app/AmazeFileManager/AmazeFileManager.apk", "/system/app/Launcher/launcher_3.6.1_en_signed.apk", "/system/app/Launcher/lib/x86/libmaa.so"};
        // The bound 21 equals the array length. A path added to the list without raising it would
        // never be checked.
        for (int i = 0; i < 21; i++) {
            String path = emulatorFiles[i];
            try {
                // The first existing path returns true. An exception from exists, such as a
                // SecurityException, is swallowed and that path counts as absent.
                if (new File(path).exists()) {
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        return false;
    }

    public final boolean detectEmulator() {
        // The file probe runs only when the property check returns false.
        if (!checkEmulatorBuildOptions()) {
            return checkEmulatorFiles();
        }
        return true;
    }
}
