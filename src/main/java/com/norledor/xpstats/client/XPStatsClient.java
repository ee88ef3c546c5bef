/*
 * Switches the HUD between modes with key bindings: bindings registered at startup set one static
 * display mode, and replaced HUD elements read that mode every frame. A tick handler turns presses
 * of a cycle key and five direct-mode keys into changes of that mode. In XP mode the vanilla
 * experience bar and level draw unchanged. In any other mode the level is hidden, the bar is
 * replaced by a texture for that mode, and a coloured number is drawn above it. The number is
 * either the summed health value or a count of matching inventory stacks, recomputed on each
 * render.
 */
package com.norledor.xpstats.client;

import java.util.Locale;

import com.norledor.xpstats.XPStats;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_10799;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_9779;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class XPStatsClient implements ClientModInitializer {

    /**
     * Shared by all six bindings and built from the mod id and the path "toggle".
     */
    private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655(XPStats.MOD_ID, "toggle"));
    /**
     * These stay null until onInitializeClient runs, and the tick handler dereferences every one
     * of them.
     */
    private static class_304 toggleKey;
    private static class_304 xpKey;
    private static class_304 healthKey;
    private static class_304 gappleKey;
    private static class_304 totemKey;
    private static class_304 arrowsKey;

    @Environment(EnvType.CLIENT)
    private enum DisplayMode {
        XP, HEALTH, GAPPLE, TOTEM, ARROWS;
        /**
         * Steps through the constants in declaration order and wraps with the modulo: ARROWS
         * (ordinal 4) gives (4 + 1) % 5 = 0, which is XP. Reordering or adding constants changes
         * the cycle.
         */
        public DisplayMode next() {
            DisplayMode[] vals = values();
            return vals[(ordinal() + 1) % vals.length];
        }
    }

    /**
     * The only shared state: the tick handler writes it and every HUD callback below reads it.
     * Starting at XP keeps the vanilla bar until a key is pressed.
     */
    private static DisplayMode mode = DisplayMode.XP;

    /**
     * One bar texture per non-XP mode, each drawn with a declared texture size of 182x16.
     */
    private static final class_2960 BAR_HEALTH = class_2960.method_60655(XPStats.MOD_ID, "textures/gui/bar_health.png");
    private static final class_2960 BAR_GAPPLE = class_2960.method_60655(XPStats.MOD_ID, "textures/gui/bar_gapple.png");
    private static final class_2960 BAR_TOTEM = class_2960.method_60655(XPStats.MOD_ID, "textures/gui/bar_totem.png");
    private static final class_2960 BAR_ARROWS = class_2960.method_60655(XPStats.MOD_ID, "textures/gui/bar_arrow.png");

    @Override
    public void onInitializeClient() {
        // N cycles through the modes. The five bindings below each jump straight to one mode and
        // share the default key code from class_3675.field_16237.
        toggleKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.xpstats.toggle_mode",
                        class_3675.class_307.field_1668,
                        GLFW.GLFW_KEY_N,
                        CATEGORY));

        xpKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.xpstats.xp_mode",
                        class_3675.class_307.field_1668,
                        class_3675.field_16237.method_1444(),
                        CATEGORY));

        healthKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.xpstats.health_mode",
                        class_3675.class_307.field_1668,
                        class_3675.field_16237.method_1444(),
                        CATEGORY));

        gappleKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.xpstats.gapple_mode",
                        class_3675.class_307.field_1668,
                        class_3675.field_16237.method_1444(),
                        CATEGORY));

        totemKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.xpstats.totem_mode",
                        class_3675.class_307.field_1668,
                        class_3675.field_16237.method_1444(),
                        CATEGORY));

        arrowsKey = KeyBindingHelper.registerKeyBinding(
                new class_304("key.xpstats.arrows_mode",
                        class_3675.class_307.field_1668,
                        class_3675.field_16237.method_1444(),
                        CATEGORY));

        // Each while loop drains every queued press, so two toggle presses in one tick advance two
        // modes. Because the loops run in this order, a direct key pressed in the same tick
        // overrides the toggle, and among the direct keys the later loop wins.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (toggleKey.method_1436()) {
                mode = mode.next();
            }
            while (xpKey.method_1436()) {
                mode = DisplayMode.XP;
            }
            while (healthKey.method_1436()) {
                mode = DisplayMode.HEALTH;
            }
            while (gappleKey.method_1436()) {
                mode = DisplayMode.GAPPLE;
            }
            while (totemKey.method_1436()) {
                mode = DisplayMode.TOTEM;
            }
            while (arrowsKey.method_1436()) {
                mode = DisplayMode.ARROWS;
            }
        });

        // Outside XP mode the level number is suppressed outright, with nothing drawn in its
        // place.
        HudElementRegistry.replaceElement(VanillaHudElements.EXPERIENCE_LEVEL, old -> (graphics, tickCounter) -> {
            if (mode == DisplayMode.XP) {
                old.render(graphics, tickCounter);
            }
        });

        // The vanilla bar is drawn only in XP mode; any other mode draws the custom texture where
        // the bar would be.
        HudElementRegistry.replaceElement(VanillaHudElements.INFO_BAR, old -> (graphics, tickCounter) -> {
            if (mode == DisplayMode.XP) {
                old.render(graphics, tickCounter);
            } else {
                renderCustomBar(graphics);
            }
        });

        // Attached after the info bar so that the mode text is drawn over the custom bar.
        HudElementRegistry.attachElementAfter(VanillaHudElements.INFO_BAR,
                class_2960.method_60655(XPStats.MOD_ID, "mode_text"),
                XPStatsClient::renderModeText);
    }

    /**
     * Uses the same guards as renderModeText: it draws nothing without a player, when field_1842
     * is set, or when method_5805 is false.
     */
    private static void renderCustomBar(class_332 graphics) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        if (client.field_1690.field_1842) return;
        if (!client.field_1724.method_5805()) return;
        if (mode == DisplayMode.XP) return;

        class_2960 texture = switch (mode) {
            case HEALTH -> BAR_HEALTH;
            case GAPPLE -> BAR_GAPPLE;
            case TOTEM -> BAR_TOTEM;
            case ARROWS -> BAR_ARROWS;
            default -> null;
        };
        if (texture == null) return;

        final int barWidth = 182;
        final int barHeight = 16;
        // Centres the 182-wide bar: a scaled width of 480 gives x = 240 - 91 = 149. The y value
        // sits 35 above the bottom edge, which is 235 on a 270-high window.
        final int x = (client.method_22683().method_4486() / 2) - barWidth / 2;
        final int y = client.method_22683().method_4502() - 35;

        // Draws the whole texture from UV 0,0. The region and the texture size are both 182x16, so
        // the image maps exactly once onto the bar.
        graphics.method_25290(
                class_10799.field_56883,
                texture,
                x,
                y,
                0,
                0,
                barWidth,
                barHeight,
                barWidth,
                barHeight
        );
    }

    private static void renderModeText(class_332 graphics, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        if (client.field_1690.field_1842) return;
        if (!client.field_1724.method_5805()) return;
        if (mode == DisplayMode.XP) return;

        // Text and colour are recomputed every frame, so the counts follow inventory changes at
        // once.
        String text = getModeText(client);
        int color = getModeColor(client);

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        int centerX = screenWidth / 2;
        int textWidth = client.field_1772.method_1727(text);
        // The text is centred by its measured width. textY sits 6 pixels above the top of the bar,
        // since it is 41 from the bottom against the bar's 35.
        int textX = centerX - textWidth / 2;
        int textY = screenHeight - 41;

        graphics.method_51433(client.field_1772, text, textX, textY, color, true);
    }

    private static String getModeText(class_310 client) {
        return switch (mode) {
            case HEALTH -> {
                // Sums method_6032 and method_6067. Locale.US forces a dot as the decimal
                // separator. Below 3.0 the value gets two decimals (1.5 becomes "1.50"); otherwise
                // it gets one (7.0 becomes "7.0").
                float health = client.field_1724.method_6032() + client.field_1724.method_6067();
                yield health < 3.0f
                        ? String.format(Locale.US, "%.2f", health)
                        : String.format(Locale.US, "%.1f", health);
            }
            case GAPPLE -> String.valueOf(countGapples(client));
            case TOTEM -> String.valueOf(countTotems(client));
            case ARROWS -> String.valueOf(countArrows(client));
            default -> "";
        };
    }

    private static int getModeColor(class_310 client) {
        // Computed for every mode but used only by HEALTH; the 3.0 threshold matches the precision
        // switch in getModeText.
        float health = client.field_1724.method_6032() + client.field_1724.method_6067();
        return switch (mode) {
            // ARGB values with full alpha; health below 3 switches to a darker red.
            case HEALTH -> health < 3.0f ? 0xFFAA0000 : 0xFFFF3333;
            case GAPPLE -> 0xFFFFD700;
            case TOTEM -> 0xFFCB8E47;
            case ARROWS -> 0xFF969696;
            default -> 0xFFFFFFFF;
        };
    }

    /**
     * Sums stack sizes over every slot index the inventory reports. Two item types count directly.
     * Any other stack counts if its display name contains both "gold" and "head", e.g. "Golden
     * Head". The name is lower-cased with Locale.ROOT so the match doesn't depend on the system
     * locale.
     */
    private static int countGapples(class_310 client) {
        int count = 0;
        class_1661 inv = client.field_1724.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_31574(class_1802.field_8463) || stack.method_31574(class_1802.field_8367)) {
                count += stack.method_7947();
            } else {
                String name = stack.method_7964().getString().toLowerCase(Locale.ROOT);
                if (name.contains("gold") && name.contains("head")) {
                    count += stack.method_7947();
                }
            }
        }
        return count;
    }

    /**
     * Uses the same slot scan as countGapples, but matches one item type and checks no names.
     */
    private static int countTotems(class_310 client) {
        int count = 0;
        class_1661 inv = client.field_1724.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_31574(class_1802.field_8288)) {
                count += stack.method_7947();
            }
        }
        return count;
    }

    /**
     * Uses the same slot scan, adding up the stack sizes of three item types.
     */
    private static int countArrows(class_310 client) {
        int count = 0;
        class_1661 inv = client.field_1724.method_31548();
        for (int i = 0; i < inv.method_5439(); i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_31574(class_1802.field_8107) || stack.method_31574(class_1802.field_8236) || stack.method_31574(class_1802.field_8087)) {
                count += stack.method_7947();
            }
        }
        return count;
    }
}
