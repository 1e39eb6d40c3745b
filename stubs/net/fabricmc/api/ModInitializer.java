// Stand-in for Fabric Loader's main entrypoint type: the start calls it once at load.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
