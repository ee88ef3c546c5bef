// Stand-in for Minecraft's game options.
package net.minecraft;

public class class_315 {
    // the HUD is hidden (F1)
    public boolean field_1842;
}
