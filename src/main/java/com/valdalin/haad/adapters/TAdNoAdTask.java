package com.valdalin.haad.adapters;

import com.valdalin.haad.AdResult;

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
			this.adapter.controller.onBannerResult(this.adapter, AdResult.NO_AD);
			this.adapter.controller = null;
		}
	}
}
