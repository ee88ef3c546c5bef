/*
 * Drives the XP Stats client mod through Launcher's typed commands, checking its load log and the
 * HUD draw calls that render prints as lines. The mod loads once per class. Before each test the
 * player is replaced, the HUD is shown and XP mode is selected, since the mode persists between
 * play calls. Tests follow presses with tick, which runs the end-of-tick listeners, before render.
 */
package com.norledor.xpstats.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.Launcher;
import net.minecraft.class_310;
import net.minecraft.class_746;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Starts the mod once from fabric.mod.json, as the launcher does, and plays it by typed commands.
class XPStatsClientTest {
    /**
     * The game's two element markers, drawn at 0,0 in white with no shadow.
     */
    private static final String VANILLA = "text \"minecraft:info_bar\" 0,0 ffffffff\n"
            + "text \"minecraft:experience_level\" 0,0 ffffffff";
    private static final String TOGGLE = "press key.xpstats.toggle_mode";
    private static String loaded;

    @BeforeAll
    static void start() throws Exception {
        // Once only: each load runs the entrypoints and registers the key bindings again.
        loaded = Launcher.load();
    }

    @BeforeEach
    void newPlayerInXpMode() {
        class_310.method_1551().field_1724 = new class_746();
        class_310.method_1551().field_1690.field_1842 = false;
        // Resets to XP mode, which every test starts from.
        play(press("xp"), "tick");
    }

    private static String press(String mode) {
        return "press key.xpstats." + mode + "_mode";
    }

    // Runs the lines in order and returns what the last one printed.
    private static String play(String... lines) {
        String out = "";
        for (String line : lines) {
            out = Launcher.run(line);
        }
        return out;
    }

    @Test
    void loadsEntrypointsAndMixinsFromFabricModJson() {
        assertTrue(loaded.startsWith("mixin com.norledor.xpstats.mixin.ExampleMixin\n"
                + "mixin com.norledor.xpstats.client.mixin.ExampleClientMixin\n"
                + "main com.norledor.xpstats.XPStats\nclient com.norledor.xpstats.client.XPStatsClient\n"), loaded);
    }

    @Test
    void registersSixNamedKeysInOneCategory() {
        assertTrue(loaded.endsWith("key Toggle Mode [XP Stats] 78\nkey XP Mode [XP Stats] -1\n"
                + "key Health Mode [XP Stats] -1\nkey Gapple Mode [XP Stats] -1\n"
                + "key Totem Mode [XP Stats] -1\nkey Arrows Mode [XP Stats] -1"), loaded);
    }

    @Test
    void toggleStepsOnceForEachPress() {
        // Each line continues from the last: XP to health, then gapple and totem, then arrows.
        assertTrue(play(TOGGLE, "tick", "render").contains("bar_health"));
        assertTrue(play(TOGGLE, TOGGLE, "tick", "render").contains("bar_totem"));
        assertTrue(play(TOGGLE, "tick", "render").contains("bar_arrow"));
        assertEquals(VANILLA, play(TOGGLE, "tick", "render"));
    }

    @Test
    void modeKeysSetTheirModeAndArrowsWinsInOneTick() {
        assertTrue(play(press("gapple"), "tick", "render").contains("bar_gapple"));
        assertTrue(play(press("totem"), "tick", "render").contains("bar_totem"));
        assertEquals(VANILLA, play(press("xp"), "tick", "render"));
        // Three presses before one tick; arrows must win.
        assertTrue(play(press("arrows"), press("xp"), press("health"), "tick", "render").contains("bar_arrow"));
    }

    @Test
    void xpModeDrawsOnlyTheVanillaBarAndLevel() {
        assertEquals(VANILLA, play("give arrow 5", "health 2", "render"));
    }

    @Test
    void healthModeDrawsItsBarAndHealthPlusAbsorption() {
        // x fits centring in the 427-wide window at 6 pixels a glyph: (427 - 182) / 2 gives 122,
        // and (427 - 24) / 2 gives 201, each rounded down.
        assertEquals("texture xpstats:textures/gui/bar_health.png 122,205 182x16\n"
                + "text \"20.0\" 201,199 ffff3333 shadow", play(press("health"), "tick", "render"));
        // below 3.0: two decimals and dark red; absorption counts before that choice
        assertTrue(play("health 2 0.5", "render").endsWith("\"2.50\" 201,199 ffaa0000 shadow"));
        // 2 + 1 is exactly 3.0, so one decimal and the lighter red; three glyphs move x to 204.
        assertTrue(play("health 2 1", "render").endsWith("\"3.0\" 204,199 ffff3333 shadow"));
    }

    @Test
    void gappleModeCountsApplesAndGoldenHeads() {
        // Apples 2 + 3 plus heads named Golden HEAD (4) and head of gold (8) make 17; the Gold
        // head and the arrows are left out.
        assertTrue(play("give golden_apple 2", "give enchanted_golden_apple 3", "give player_head 4 Golden HEAD",
                "give player_head 8 head of gold", "give player_head 16 Gold", "give arrow 32",
                press("gapple"), "tick", "render").endsWith("\"17\" 207,199 ffffd700 shadow"));
    }

    @Test
    void totemModeCountsTotemsOverStacks() {
        assertTrue(play("give totem_of_undying 1", "give arrow 5", "give totem_of_undying 2",
                press("totem"), "tick", "render").endsWith("\"3\" 210,199 ffcb8e47 shadow"));
    }

    @Test
    void arrowsModeCountsAllThreeKinds() {
        assertTrue(play("give arrow 5", "give spectral_arrow 6", "give tipped_arrow 7", "give totem_of_undying 1",
                press("arrows"), "tick", "render").endsWith("\"18\" 207,199 ff969696 shadow"));
    }

    @Test
    void drawsNothingWithTheHudHiddenOrNoLivingPlayer() {
        assertEquals("", play(press("health"), "tick", "hud", "render"));
        // hud toggles the HUD back on, so here the empty output comes from health 0, which the
        // stub player reports as not alive.
        assertEquals("", play("hud", "health 0", "render"));
        class_310.method_1551().field_1724 = null;
        assertEquals("", play("render"));
    }
}
