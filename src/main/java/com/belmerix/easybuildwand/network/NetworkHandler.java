package com.belmerix.easybuildwand.network;

import com.belmerix.easybuildwand.EasyBuildWand;
import com.belmerix.easybuildwand.logic.BuildingLogic;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public class NetworkHandler {

	public static void initialize() {
        EasyBuildWand.LOGGER.info("Registering network handlers for {}", EasyBuildWand.MOD_ID);
        
        // Register the payload type for C2S communication
        PayloadTypeRegistry.playC2S().register(BuildRequestPayload.ID, BuildRequestPayload.CODEC);
        
        // Register the server receiver for our custom payload
        ServerPlayNetworking.registerGlobalReceiver(BuildRequestPayload.ID, (payload, context) -> {
            // Process the build request on the server
            context.server().execute(() -> {
                BuildingLogic.processBuildRequest(
                    context.player(),
                    context.server(),
                    payload.pos1(),
                    payload.pos2(),
                    payload.buildMode(),
                    payload.blockType()
                );
            });
        });
    }

}
