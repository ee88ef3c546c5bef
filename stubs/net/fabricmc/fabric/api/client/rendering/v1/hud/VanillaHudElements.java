// Stand-in for Fabric API's ids of the game's own HUD elements.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.class_2960;

public final class VanillaHudElements {
    public static final class_2960 INFO_BAR = class_2960.method_60655("minecraft", "info_bar");
    public static final class_2960 EXPERIENCE_LEVEL = class_2960.method_60655("minecraft", "experience_level");
}
