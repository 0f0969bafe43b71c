package com.valdalin.haad;

/**
 * Resource ids of this library, one nested class per resource type.
 */
public final class R {
	/**
	 * Compile-time constants, inlined into callers, so changing one here needs callers recompiled.
	 * Entries are ordered by name, not value. Values run 0x7f020000 to 0x7f020027 with none repeated,
	 * and no entry uses 0x7f020024 or 0x7f020025.
	 */
	public static final class drawable {
		public static final int cast_ic_notification_0 = 0x7f020000;
		public static final int cast_ic_notification_1 = 0x7f020001;
		public static final int cast_ic_notification_2 = 0x7f020002;
		public static final int cast_ic_notification_connecting = 0x7f020003;
		public static final int cast_ic_notification_on = 0x7f020004;
		public static final int common_full_open_on_phone = 0x7f020005;
		public static final int common_ic_googleplayservices = 0x7f020006;
		public static final int common_signin_btn_icon_dark = 0x7f020007;
		public static final int common_signin_btn_icon_disabled_dark = 0x7f020008;
		public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020009;
		public static final int common_signin_btn_icon_disabled_focus_light = 0x7f02000a;
		public static final int common_signin_btn_icon_disabled_light = 0x7f02000b;
		public static final int common_signin_btn_icon_focus_dark = 0x7f02000c;
		public static final int common_signin_btn_icon_focus_light = 0x7f02000d;
		public static final int common_signin_btn_icon_light = 0x7f02000e;
		public static final int common_signin_btn_icon_normal_dark = 0x7f02000f;
		public static final int common_signin_btn_icon_normal_light = 0x7f020010;
		public static final int common_signin_btn_icon_pressed_dark = 0x7f020011;
		public static final int common_signin_btn_icon_pressed_light = 0x7f020012;
		public static final int common_signin_btn_text_dark = 0x7f020013;
		public static final int common_signin_btn_text_disabled_dark = 0x7f020014;
		public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020015;
		public static final int common_signin_btn_text_disabled_focus_light = 0x7f020016;
		public static final int common_signin_btn_text_disabled_light = 0x7f020017;
		public static final int common_signin_btn_text_focus_dark = 0x7f020018;
		public static final int common_signin_btn_text_focus_light = 0x7f020019;
		public static final int common_signin_btn_text_light = 0x7f02001a;
		public static final int common_signin_btn_text_normal_dark = 0x7f02001b;
		public static final int common_signin_btn_text_normal_light = 0x7f02001c;
		public static final int common_signin_btn_text_pressed_dark = 0x7f02001d;
		public static final int common_signin_btn_text_pressed_light = 0x7f02001e;
		public static final int ic_launcher = 0x7f02001f;
		public static final int ic_plusone_medium_off_client = 0x7f020020;
		public static final int ic_plusone_small_off_client = 0x7f020021;
		public static final int ic_plusone_standard_off_client = 0x7f020022;
		public static final int ic_plusone_tall_off_client = 0x7f020023;
		public static final int powered_by_google_dark = 0x7f020026;
		public static final int powered_by_google_light = 0x7f020027;
	}

	public static final class layout {
		/**
		 * Assigned in the static block, so it is not a constant expression and is never inlined.
		 */
		public static final int haad_test_activity;

		static {
			haad_test_activity = 0x7f030000;
		}
	}

	/**
	 * Compile-time constant, so callers inline it and need recompiling if it changes.
	 */
	public static final class anim {
		public static final int cauly_slide_up = 0x7f040000;
	}

	public static final class raw {
		/**
		 * Set in the static block, so unlike gtm_analytics it can't be a switch case label.
		 */
		public static final int exam_option_haad;
		public static final int gtm_analytics = 0x7f050001;

		static {
			exam_option_haad = 0x7f050000;
		}
	}

	/**
	 * Compile-time constants, inlined into callers, so a changed value needs callers recompiled.
	 * Entries are ordered by name, not value. The values fill 0x7f070000 to 0x7f07002c with no gaps
	 * and no repeats.
	 */
	public static final class string {
		public static final int accept = 0x7f070002;
		public static final int auth_google_play_services_client_facebook_display_name = 0x7f070007;
		public static final int auth_google_play_services_client_google_display_name = 0x7f070006;
		public static final int cast_notification_connected_message = 0x7f070009;
		public static final int cast_notification_connecting_message = 0x7f070008;
		public static final int cast_notification_disconnect = 0x7f07000a;
		public static final int common_android_wear_notification_needs_update_text = 0x7f07000d;
		public static final int common_android_wear_update_text = 0x7f07001a;
		public static final int common_android_wear_update_title = 0x7f070018;
		public static final int common_google_play_services_api_unavailable_text = 0x7f070028;
		public static final int common_google_play_services_enable_button = 0x7f070016;
		public static final int common_google_play_services_enable_text = 0x7f070015;
		public static final int common_google_play_services_enable_title = 0x7f070014;
		public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f07000f;
		public static final int common_google_play_services_install_button = 0x7f070013;
		public static final int common_google_play_services_install_text_phone = 0x7f070011;
		public static final int common_google_play_services_install_text_tablet = 0x7f070012;
		public static final int common_google_play_services_install_title = 0x7f070010;
		public static final int common_google_play_services_invalid_account_text = 0x7f070020;
		public static final int common_google_play_services_invalid_account_title = 0x7f07001f;
		public static final int common_google_play_services_needs_enabling_title = 0x7f07000e;
		public static final int common_google_play_services_network_error_text = 0x7f07001e;
		public static final int common_google_play_services_network_error_title = 0x7f07001d;
		public static final int common_google_play_services_notification_needs_update_title = 0x7f07000c;
		public static final int common_google_play_services_notification_ticker = 0x7f07000b;
		public static final int common_google_play_services_sign_in_failed_text = 0x7f07002a;
		public static final int common_google_play_services_sign_in_failed_title = 0x7f070029;
		public static final int common_google_play_services_unknown_issue = 0x7f070021;
		public static final int common_google_play_services_unsupported_text = 0x7f070023;
		public static final int common_google_play_services_unsupported_title = 0x7f070022;
		public static final int common_google_play_services_update_button = 0x7f070024;
		public static final int common_google_play_services_update_text = 0x7f070019;
		public static final int common_google_play_services_update_title = 0x7f070017;
		public static final int common_google_play_services_updating_text = 0x7f07001c;
		public static final int common_google_play_services_updating_title = 0x7f07001b;
		public static final int common_open_on_phone = 0x7f070027;
		public static final int common_signin_button_text = 0x7f070025;
		public static final int common_signin_button_text_long = 0x7f070026;
		public static final int create_calendar_message = 0x7f070005;
		public static final int create_calendar_title = 0x7f070004;
		public static final int decline = 0x7f070003;
		public static final int haad_test_app_name = 0x7f07002c;
		public static final int store_picture_message = 0x7f070001;
		public static final int store_picture_title = 0x7f070000;
		public static final int wallet_buy_button_place_holder = 0x7f07002b;
	}

	/**
	 * Entries are ordered by name. Their values cover 0x7f080000 to 0x7f08001f with none repeated.
	 */
	public static final class id {
		public static final int adjust_height = 0x7f080001;
		public static final int adjust_width = 0x7f080002;
		public static final int book_now = 0x7f080012;
		public static final int buyButton = 0x7f08000e;
		public static final int buy_now = 0x7f080013;
		public static final int buy_with_google = 0x7f080014;
		public static final int cast_notification_id = 0x7f080000;
		public static final int classic = 0x7f080016;
		public static final int donate_with_google = 0x7f080015;
		public static final int grayscale = 0x7f080017;
		/**
		 * The haad_test_* fields are assigned in the static block, so they are not constant
		 * expressions. They can't be switch case labels and are read at class initialisation instead
		 * of being inlined.
		 */
		public static final int haad_test_btn_preload;
		public static final int haad_test_btn_run_activity;
		public static final int haad_test_btn_showcpm;
		public static final int haad_test_btn_showcpm_if_ready;
		public static final int haad_test_frame_cpc;
		public static final int haad_test_frame_cpm;
		public static final int holo_dark = 0x7f080008;
		public static final int holo_light = 0x7f080009;
		public static final int hybrid = 0x7f080004;
		public static final int match_parent = 0x7f080010;
		public static final int monochrome = 0x7f080018;
		public static final int none = 0x7f080003;
		public static final int normal = 0x7f080005;
		public static final int production = 0x7f08000a;
		public static final int sandbox = 0x7f08000b;
		public static final int satellite = 0x7f080006;
		public static final int selectionDetails = 0x7f08000f;
		public static final int slide = 0x7f080019;
		public static final int strict_sandbox = 0x7f08000c;
		public static final int terrain = 0x7f080007;
		public static final int test = 0x7f08000d;
		public static final int wrap_content = 0x7f080011;

		static {
			haad_test_btn_preload = 0x7f08001b;
			haad_test_btn_run_activity = 0x7f08001e;
			haad_test_btn_showcpm = 0x7f08001c;
			haad_test_btn_showcpm_if_ready = 0x7f08001d;
			haad_test_frame_cpc = 0x7f08001a;
			haad_test_frame_cpm = 0x7f08001f;
		}
	}

	/**
	 * Compile-time constants, so code that reads them gets the number inlined and must be recompiled
	 * when one changes. Entries are ordered by name. Their values cover 0x7f090000 to 0x7f09001a with
	 * none repeated.
	 */
	public static final class color {
		public static final int common_action_bar_splitter = 0x7f090009;
		public static final int common_signin_btn_dark_text_default = 0x7f090000;
		public static final int common_signin_btn_dark_text_disabled = 0x7f090002;
		public static final int common_signin_btn_dark_text_focused = 0x7f090003;
		public static final int common_signin_btn_dark_text_pressed = 0x7f090001;
		public static final int common_signin_btn_default_background = 0x7f090008;
		public static final int common_signin_btn_light_text_default = 0x7f090004;
		public static final int common_signin_btn_light_text_disabled = 0x7f090006;
		public static final int common_signin_btn_light_text_focused = 0x7f090007;
		public static final int common_signin_btn_light_text_pressed = 0x7f090005;
		public static final int common_signin_btn_text_dark = 0x7f090017;
		public static final int common_signin_btn_text_light = 0x7f090018;
		public static final int wallet_bright_foreground_disabled_holo_light = 0x7f09000f;
		public static final int wallet_bright_foreground_holo_dark = 0x7f09000a;
		public static final int wallet_bright_foreground_holo_light = 0x7f090010;
		public static final int wallet_dim_foreground_disabled_holo_dark = 0x7f09000c;
		public static final int wallet_dim_foreground_holo_dark = 0x7f09000b;
		public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 0x7f09000e;
		public static final int wallet_dim_foreground_inverse_holo_dark = 0x7f09000d;
		public static final int wallet_highlighted_text_holo_dark = 0x7f090014;
		public static final int wallet_highlighted_text_holo_light = 0x7f090013;
		public static final int wallet_hint_foreground_holo_dark = 0x7f090012;
		public static final int wallet_hint_foreground_holo_light = 0x7f090011;
		public static final int wallet_holo_blue_light = 0x7f090015;
		public static final int wallet_link_text_light = 0x7f090016;
		public static final int wallet_primary_text_holo_light = 0x7f090019;
		public static final int wallet_secondary_text_holo_dark = 0x7f09001a;
	}

	/**
	 * Compile-time constant; callers inline the value, so changes need them recompiled.
	 */
	public static final class integer {
		public static final int google_play_services_version = 0x7f0a0000;
	}
}
