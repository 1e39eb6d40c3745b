// Stand-in for Fabric Loader's @Environment marker: the stand-in game runs client and server together.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
