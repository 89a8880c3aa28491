// Stand-in for Fabric Loader's "client" entrypoint type, written from the mod's calls.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
