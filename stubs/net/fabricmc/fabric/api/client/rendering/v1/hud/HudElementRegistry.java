// Stand-in for Fabric API's HUD element registry, which the host draws in order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9779;

/**
 * Only these two game elements exist here; Fabric API registers every vanilla HUD layer, and they
 * draw the real HUD.
 */
public final class HudElementRegistry {
    private static final List<class_2960> ORDER = new ArrayList<>();
    private static final Map<class_2960, HudElement> ELEMENTS = new HashMap<>();

    static {
        // The game's own elements draw their id as a marker, unless the HUD is hidden.
        for (class_2960 id : List.of(VanillaHudElements.INFO_BAR, VanillaHudElements.EXPERIENCE_LEVEL)) {
            ORDER.add(id);
            ELEMENTS.put(id, (context, tickCounter) -> {
                class_310 client = class_310.method_1551();
                if (!client.field_1690.field_1842) {
                    context.method_51433(client.field_1772, id.toString(), 0, 0, 0xFFFFFFFF, false);
                }
            });
        }
    }

    public static void replaceElement(class_2960 id, Function<HudElement, HudElement> replacer) {
        ELEMENTS.put(id, replacer.apply(ELEMENTS.get(id)));
    }

    public static void attachElementAfter(class_2960 after, class_2960 id, HudElement element) {
        ORDER.add(ORDER.indexOf(after) + 1, id);
        ELEMENTS.put(id, element);
    }

    public static void render(class_332 context, class_9779 tickCounter) {
        ORDER.forEach(id -> ELEMENTS.get(id).render(context, tickCounter));
    }
}
