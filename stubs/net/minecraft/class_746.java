// Stand-in for Minecraft's client player.
package net.minecraft;

public class class_746 {
    public float health = 20;
    public float absorption;
    private final class_1661 inventory = new class_1661();

    /**
     * Health only; the game also checks removal.
     */
    public boolean method_5805() {
        return health > 0;
    }

    public float method_6032() {
        return health;
    }

    public float method_6067() {
        return absorption;
    }

    public class_1661 method_31548() {
        return inventory;
    }
}
