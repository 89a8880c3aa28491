// Stand-in for Minecraft's RenderTickCounter: handed to HUD callbacks, no members, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public interface class_9779 {
}
