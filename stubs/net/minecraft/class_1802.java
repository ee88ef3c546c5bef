// Stand-in for Minecraft's items.
package net.minecraft;

/**
 * Any same-id item equals these; the game compares identity.
 */
public final class class_1802 {
    public static final class_1792 field_8463 = new class_1792("golden_apple");
    public static final class_1792 field_8367 = new class_1792("enchanted_golden_apple");
    public static final class_1792 field_8288 = new class_1792("totem_of_undying");
    public static final class_1792 field_8107 = new class_1792("arrow");
    public static final class_1792 field_8236 = new class_1792("spectral_arrow");
    public static final class_1792 field_8087 = new class_1792("tipped_arrow");
}
