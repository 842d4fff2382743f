/*
 * Holds fixed integer ids for the module's animations, drawables, view ids, layouts, strings and
 * one style. They are grouped into nested classes named after each resource type, in the same
 * shape as an Android R class. Code reads them as compile-time constants, such as
 * NotificationResources.layout.metrix_custom_notification, with no lookup at run time. Each number
 * is a literal in this file, so it has to keep matching the id that the built resource table gives
 * that resource. Adding, renaming or removing a resource means updating the matching constant by
 * hand.
 */
package ir.dorravo.notification;

/**
 * Resource ids of the Metrix notification module.
 */
public final class NotificationResources {
    /**
     * The private constructor keeps the holder from being instantiated; callers use only the
     * static nested classes and their constants.
     */
    private NotificationResources() {
    }

    /**
     * Animation ids; the two values are consecutive, with fade-in directly below fade-out.
     */
    public static final class anim {

        /**
         * As static final int literals, these are inlined into calling classes at compile time.
         * Changing a value therefore needs the callers recompiled, not just this class.
         */
        public static final int metrix_fade_in = 0x7f01002a;
        public static final int metrix_fade_out = 0x7f01002b;

        /**
         * Each nested class also has a private constructor, so none of them can be instantiated
         * either.
         */
        private anim() {
        }

    }

    /**
     * Drawable ids for a border, a button selector and the metrix_ic_ icon set. Their values rise
     * by one in declaration order from metrix_border to metrix_ic_work, and the icons follow
     * alphabetically after the first two.
     */
    public static final class drawable {

        /**
         * metrix_border and metrix_btn_selector are the only non-icon drawables here and take the
         * two lowest values in this block.
         */
        public static final int metrix_border = 0x7f080206;
        public static final int metrix_btn_selector = 0x7f080207;
        public static final int metrix_ic_add_box = 0x7f080208;
        public static final int metrix_ic_airplane = 0x7f080209;
        public static final int metrix_ic_alarm = 0x7f08020a;
        public static final int metrix_ic_announcement = 0x7f08020b;
        public static final int metrix_ic_apps = 0x7f08020c;
        public static final int metrix_ic_attach = 0x7f08020d;
        public static final int metrix_ic_attach_money = 0x7f08020e;
        public static final int metrix_ic_audiotrack = 0x7f08020f;
        public static final int metrix_ic_build = 0x7f080210;
        public static final int metrix_ic_business = 0x7f080211;
        public static final int metrix_ic_call = 0x7f080212;
        public static final int metrix_ic_cancel = 0x7f080213;
        public static final int metrix_ic_card_giftcard = 0x7f080214;
        public static final int metrix_ic_chat = 0x7f080215;
        public static final int metrix_ic_check = 0x7f080216;
        public static final int metrix_ic_check_box = 0x7f080217;
        public static final int metrix_ic_close = 0x7f080218;
        public static final int metrix_ic_delete = 0x7f080219;
        public static final int metrix_ic_edit = 0x7f08021a;
        public static final int metrix_ic_email = 0x7f08021b;
        public static final int metrix_ic_empty = 0x7f08021c;
        public static final int metrix_ic_event = 0x7f08021d;
        public static final int metrix_ic_exit_to_app = 0x7f08021e;
        public static final int metrix_ic_favorite = 0x7f08021f;
        public static final int metrix_ic_file_download = 0x7f080220;
        public static final int metrix_ic_file_upload = 0x7f080221;
        public static final int metrix_ic_flag = 0x7f080222;
        public static final int metrix_ic_forward = 0x7f080223;
        public static final int metrix_ic_group = 0x7f080224;
        public static final int metrix_ic_help = 0x7f080225;
        public static final int metrix_ic_highlight_off = 0x7f080226;
        public static final int metrix_ic_history = 0x7f080227;
        public static final int metrix_ic_home = 0x7f080228;
        public static final int metrix_ic_image = 0x7f080229;
        public static final int metrix_ic_info = 0x7f08022a;
        public static final int metrix_ic_language = 0x7f08022b;
        public static final int metrix_ic_local_cafe = 0x7f08022c;
        public static final int metrix_ic_local_dining = 0x7f08022d;
        public static final int metrix_ic_local_offer = 0x7f08022e;
        public static final int metrix_ic_loyalty = 0x7f08022f;
        public static final int metrix_ic_map = 0x7f080230;
        public static final int metrix_ic_mood = 0x7f080231;
        public static final int metrix_ic_mood_bad = 0x7f080232;
        public static final int metrix_ic_notifications = 0x7f080233;
        public static final int metrix_ic_open_in_browser = 0x7f080234;
        public static final int metrix_ic_pause_circle_filled = 0x7f080235;
        public static final int metrix_ic_payment = 0x7f080236;
        public static final int metrix_ic_person = 0x7f080237;
        public static final int metrix_ic_phone_android = 0x7f080238;
        public static final int metrix_ic_photo_camera = 0x7f080239;
        public static final int metrix_ic_place = 0x7f08023a;
        public static final int metrix_ic_poll = 0x7f08023b;
        public static final int metrix_ic_reply = 0x7f08023c;
        public static final int metrix_ic_save = 0x7f08023d;
        public static final int metrix_ic_school = 0x7f08023e;
        public static final int metrix_ic_search = 0x7f08023f;
        public static final int metrix_ic_settings = 0x7f080240;
        public static final int metrix_ic_share = 0x7f080241;
        public static final int metrix_ic_shopping_basket = 0x7f080242;
        public static final int metrix_ic_shopping_cart = 0x7f080243;
        public static final int metrix_ic_sms = 0x7f080244;
        public static final int metrix_ic_star = 0x7f080245;
        public static final int metrix_ic_store = 0x7f080246;
        public static final int metrix_ic_sync = 0x7f080247;
        public static final int metrix_ic_thumb_down = 0x7f080248;
        public static final int metrix_ic_thumb_up = 0x7f080249;
        public static final int metrix_ic_view_list = 0x7f08024a;
        public static final int metrix_ic_visibility = 0x7f08024b;
        public static final int metrix_ic_visibility_off = 0x7f08024c;
        public static final int metrix_ic_work = 0x7f08024d;

        private drawable() {
        }
    }

    /**
     * View ids for views inside the module's layouts; the three values are consecutive.
     */
    public static final class id {
        public static final int metrix_custom_notif_layout = 0x7f0a0181;
        public static final int metrix_notif_backgrnd_image = 0x7f0a0182;
        public static final int metrix_notifiaction_webview = 0x7f0a0183;

        private id() {
        }
    }

    /**
     * Layout ids for the custom notification and the webview layout, one apart.
     */
    public static final class layout {

        public static final int metrix_custom_notification = 0x7f0d005c;
        public static final int metrix_notification_webview_layout = 0x7f0d005d;

        private layout() {
        }

    }

    /**
     * Not all string ids follow declaration order: metrix_app_name is one below
     * metrix_close_dialog although it is listed after it, and cancel lies well below the metrix_
     * block. A lookup depends only on each constant's value, not on where it sits in the class.
     */
    public static final class string {

        public static final int metrix_close_dialog = 0x7f1201bd;
        public static final int metrix_app_name = 0x7f1201bc;
        public static final int metrix_imei_dialog_accept = 0x7f1201be;
        public static final int metrix_imei_dialog_cancel = 0x7f1201bf;
        public static final int metrix_missing_google_play_services_dismiss = 0x7f1201c0;
        public static final int metrix_missing_google_play_services_install = 0x7f1201c1;
        public static final int metrix_missing_google_play_services_text = 0x7f1201c2;
        public static final int metrix_missing_google_play_services_title = 0x7f1201c3;
        public static final int metrix_notification_permission_name_for_title = 0x7f1201c4;
        public static final int metrix_notification_permission_settings_message = 0x7f1201c5;
        public static final int metrix_permission_not_available_message = 0x7f1201c6;
        public static final int metrix_permission_not_available_open_settings_option = 0x7f1201c7;
        public static final int metrix_permission_not_available_title = 0x7f1201c8;
        public static final int metrix_starting_apk_download = 0x7f1201c9;
        public static final int metrix_starting_apk_download_title = 0x7f1201ca;
        /**
         * cancel is the only string here without the metrix_ prefix, so its id has to match
         * whatever resource carries that plain name in the built app.
         */
        public static final int cancel = 0x7f120053;


        private string() {
        }
    }

    /**
     * Holds a single style id, written in the same capitalised form as the style name it refers
     * to.
     */
    public static final class style {

        public static final int MetrixNotificationTransparent = 0x7f13016c;

        private style() {
        }
    }

}
