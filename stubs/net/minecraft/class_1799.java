// Stand-in for Minecraft's item stack: an item, a count and an optional custom name.
package net.minecraft;

public record class_1799(class_1792 item, int count, String customName) {
    public static final class_1799 field_8037 = new class_1799(new class_1792("air"), 0, null);

    public boolean method_31574(class_1792 other) {
        return item.equals(other);
    }

    public int method_7947() {
        return count;
    }

    public class_2561 method_7964() {
        return () -> customName != null ? customName : item.id();
    }
}
