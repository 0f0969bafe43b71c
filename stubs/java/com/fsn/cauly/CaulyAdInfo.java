// Stand-in for the Cauly SDK (ad services are not rebuilt here): the settings of an ad request.
package com.fsn.cauly;

public final class CaulyAdInfo {
	final CaulyAdInfoBuilder settings;

	CaulyAdInfo(CaulyAdInfoBuilder settings) {
		this.settings = settings;
	}
}
