package com.valdalin.haad;

/**
 * Entries are ordered by name. Their values cover 0x7f080000 to 0x7f08001f with none repeated.
 */
public final class ViewIds {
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
