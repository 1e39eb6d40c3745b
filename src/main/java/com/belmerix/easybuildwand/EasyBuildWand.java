package com.belmerix.easybuildwand;

import com.belmerix.easybuildwand.logic.ServerWandHandler;
import com.belmerix.easybuildwand.network.NetworkHandler;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * EasyBuildWand - A Minecraft mod for server-side structure building.
 * 
 * Features:
 * - Two-point selection system
 * - Multiple build modes (Fill, Hollow, Walls Only)
 */
public class EasyBuildWand implements ModInitializer {
	/**
	 * The mod id also names the shared logger, so every class logging through LOGGER, client ones
	 * included, writes under this one name.
	 */
	public static final String MOD_ID = "easybuildwand";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Runs once at mod load. Network setup comes before the wand handler is registered.
	 */
	@Override
	public void onInitialize() {
		LOGGER.info("Initializing EasyBuild Wand v1.0.0...");
		
		// Register network packets
		NetworkHandler.initialize();
		
		// Register server-side wand interaction handler
		ServerWandHandler.register();
		
		LOGGER.info("EasyBuild Wand initialized successfully!");
	}
}
