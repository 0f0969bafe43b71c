package com.valdalin.haad.adapters;

import com.valdalin.haad.AdResult;

import java.util.HashMap;

// Banners are no longer served through this provider; always reports no ad.
final class TAdNoAdTask implements Runnable {
	final TAdAdapter	adapter;

	TAdNoAdTask(final TAdAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void run() {
		// Reports at most once per controller, since clearing it below turns any later run into a
		// no-op.
		if (this.adapter.controller != null) {
			final AdResult result = AdResult.NO_AD;
			final HashMap optionMap = new HashMap();
			optionMap.put("errorcode" , "No supported more. Use Admixer");
			this.adapter.controller.onBannerResult(this.adapter, result);
			this.adapter.controller = null;
		}
	}
}
