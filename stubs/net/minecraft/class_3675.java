// Stand-in for Minecraft's input keys.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

/**
 * Holds one key type, where the game has three.
 */
public final class class_3675 {
    public static final class_306 field_16237 = new class_306(GLFW.GLFW_KEY_UNKNOWN);

    public enum class_307 {
        field_1668
    }

    public record class_306(int code) {
        public int method_1444() {
            return code;
        }
    }
}
