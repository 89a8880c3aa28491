// Stand-in for Minecraft's ScreenHandler: the slots a handled screen shows, written from the mod's calls; not Minecraft's code.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
}
