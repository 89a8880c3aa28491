// Stand-in for Fabric Loader's environment type, written from the mod's calls.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
