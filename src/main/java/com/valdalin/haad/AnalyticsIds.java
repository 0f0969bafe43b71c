package com.valdalin.haad;

public final class AnalyticsIds {
	/**
	 * Set in the static block, so unlike gtm_analytics it can't be a switch case label.
	 */
	public static final int exam_option_haad;
	public static final int gtm_analytics = 0x7f050001;

	static {
		exam_option_haad = 0x7f050000;
	}
}
