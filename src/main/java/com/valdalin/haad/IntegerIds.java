package com.valdalin.haad;

/**
 * Compile-time constant; callers inline the value, so changes need them recompiled.
 */
public final class IntegerIds {
	public static final int google_play_services_version = 0x7f0a0000;
}
