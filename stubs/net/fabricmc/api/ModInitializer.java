// Stand-in for Fabric Loader's "main" entrypoint type, written from the mod's calls.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
