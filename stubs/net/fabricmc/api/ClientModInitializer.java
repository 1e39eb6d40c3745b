// Stand-in for Fabric Loader's client entrypoint type: the start calls it after the main ones.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
