/*
 * Holds Android resource IDs for the legacy native ad: seven view IDs sharing the
 * legacy_native_ad_ prefix in consecutive entries and one layout, grouped by type in nested
 * classes, with a private constructor so no instance is made.
 */
package ir.tapsell.mediation.adapter.legacy;

public final class LegacyResources {

    private LegacyResources() {
    }

    public static final class id {
        public static final int legacy_native_ad_banner = 0x7f0a0155;
        public static final int legacy_native_ad_cta = 0x7f0a0156;
        public static final int legacy_native_ad_description = 0x7f0a0157;
        public static final int legacy_native_ad_logo = 0x7f0a0158;
        public static final int legacy_native_ad_sponsored = 0x7f0a0159;
        public static final int legacy_native_ad_title = 0x7f0a015a;
        public static final int legacy_native_ad_video = 0x7f0a015b;
    }

    public static final class layout {
        public static final int native_layout = 0x7f0d007f;
    }
}
