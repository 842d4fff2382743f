/*
 * Groups Android resource IDs as int constants in nested classes named after resource types, so
 * code can refer to drawables, view IDs, layouts and strings by name; the private constructor
 * stops instances. The values must match the app's resource table, so editing one by hand makes
 * lookups fail or find the wrong resource.
 */
package ir.tapsell.mediation;

public final class MediationResources {

    private MediationResources() {
    }

    public static final class drawable {
        /**
         * Each ID follows Android's 0xPPTTEEEE layout: 0x7f is the app package, the next byte is
         * shared by all IDs of one type, 0x08 for these drawables, and the low 16 bits are the
         * entry index.
         */
        public static final int bg_rounded_corners = 0x7f080084;
        public static final int bg_rounded_corners_green = 0x7f080085;
        public static final int bg_rounded_corners_stroke = 0x7f080086;
        public static final int bg_rounded_corners_top = 0x7f080087;
        public static final int logo_gdpr_tapsell = 0x7f0801a1;
    }

    public static final class id {
        /**
         * View IDs share type byte 0x0a; those prefixed tapsell_native_ad_ sit in consecutive
         * entries 0x0262 to 0x0267.
         */
        public static final int imgLogo = 0x7f0a0143;
        public static final int rvContent = 0x7f0a01f7;
        public static final int rvHeader = 0x7f0a01f8;
        public static final int tapsell_native_ad_cta = 0x7f0a0262;
        public static final int tapsell_native_ad_description = 0x7f0a0263;
        public static final int tapsell_native_ad_logo = 0x7f0a0264;
        public static final int tapsell_native_ad_media = 0x7f0a0265;
        public static final int tapsell_native_ad_sponsored = 0x7f0a0266;
        public static final int tapsell_native_ad_title = 0x7f0a0267;
        public static final int tvDescription = 0x7f0a029a;
        public static final int tvLink = 0x7f0a029b;
        public static final int tvNo = 0x7f0a029c;
        public static final int tvTitle = 0x7f0a029d;
        public static final int tvYes = 0x7f0a029e;
    }

    public static final class layout {
        public static final int dialog_user_consent = 0x7f0d002e;
        public static final int native_ad_template = 0x7f0d007e;
    }

    public static final class string {
        public static final int description_link = 0x7f120096;
        public static final int gdpr_description = 0x7f12011a;
        public static final int gdpr_no_see_ads_that_are_less_relevant = 0x7f12011b;
        public static final int gdpr_see_more = 0x7f12011c;
        public static final int gdpr_title = 0x7f12011d;
        public static final int gdpr_yes_continue_to_see_relevant_ads = 0x7f12011e;
        public static final int tapsell_string = 0x7f1202bc;
    }
}
