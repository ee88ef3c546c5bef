// Stand-in for Minecraft's draw context: it keeps each draw call as a line.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public final List<String> calls = new ArrayList<>();

    /**
     * Only records the call, marking an absent texture; the game draws.
     */
    public void method_25290(class_10799 pipeline, class_2960 texture, int x, int y, float u, float v,
            int width, int height, int textureWidth, int textureHeight) {
        boolean found = getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null;
        calls.add("texture " + texture + " " + x + "," + y + " " + width + "x" + height + (found ? "" : " missing"));
    }

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        calls.add("text \"" + text + "\" " + x + "," + y + " " + Integer.toHexString(color) + (shadow ? " shadow" : ""));
    }
}
