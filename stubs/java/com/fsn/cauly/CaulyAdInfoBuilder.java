// Stand-in for the Cauly SDK (ad services are not rebuilt here).
package com.fsn.cauly;

public final class CaulyAdInfoBuilder {
	final String appCode;
	String age;
	String effect;
	boolean allowCall;
	boolean dynamicReloadInterval;
	String gps;
	int threadPriority;

	public CaulyAdInfoBuilder(String appCode) {
		this.appCode = appCode;
	}

	public CaulyAdInfoBuilder age(String value) {
		age = value;
		return this;
	}

	public CaulyAdInfoBuilder effect(String value) {
		effect = value;
		return this;
	}

	public CaulyAdInfoBuilder allowcall(boolean value) {
		allowCall = value;
		return this;
	}

	public CaulyAdInfoBuilder dynamicReloadInterval(boolean value) {
		dynamicReloadInterval = value;
		return this;
	}

	public CaulyAdInfoBuilder gps(String value) {
		gps = value;
		return this;
	}

	public CaulyAdInfoBuilder threadPriority(int value) {
		threadPriority = value;
		return this;
	}

	public CaulyAdInfo build() {
		return new CaulyAdInfo(this);
	}
}
