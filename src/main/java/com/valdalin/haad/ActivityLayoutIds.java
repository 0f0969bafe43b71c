package com.valdalin.haad;

public final class ActivityLayoutIds {
	/**
	 * Assigned in the static block, so it is not a constant expression and is never inlined.
	 */
	public static final int haad_test_activity;

	static {
		haad_test_activity = 0x7f030000;
	}
}
