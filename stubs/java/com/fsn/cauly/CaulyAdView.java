// Stand-in for the Cauly SDK's banner view (ad services are not rebuilt here). The project never
// creates one or sets a listener on it, so a reload has no one to answer.
package com.fsn.cauly;

public final class CaulyAdView {
	public void reload() {
	}

	public void destroy() {
	}
}
