package com.valdalin.haad;

/**
 * Compile-time constant, so callers inline it and need recompiling if it changes.
 */
public final class CaulyLayoutIds {
	public static final int cauly_slide_up = 0x7f040000;
}
