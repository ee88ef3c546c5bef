/*
 * Common mod entry point; it holds the mod id and its initializer does nothing.
 */
package com.norledor.xpstats;

import net.fabricmc.api.ModInitializer;

public class XPStats implements ModInitializer {
	public static final String MOD_ID = "xpstats";

	@Override
	public void onInitialize() {
	}
}
