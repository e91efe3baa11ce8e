// Stand-in for Talents' common config and its handler.
package com.seniors.talents.handler;

public class HandlerCommonConfig {
	public static final Handler HANDLER = new Handler();
	public float shieldproficiency = 0.1F;

	public static class Handler {
		private final HandlerCommonConfig instance = new HandlerCommonConfig();
		public HandlerCommonConfig instance() { return instance; }
	}
}
