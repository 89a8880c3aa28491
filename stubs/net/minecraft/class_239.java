// Stand-in for Minecraft's HitResult: what the crosshair points at, written from the mod's calls; not Minecraft's code.
package net.minecraft;

public class class_239 {
}
