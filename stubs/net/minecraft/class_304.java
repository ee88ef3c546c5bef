// Stand-in for Minecraft's key binding, which counts its presses.
package net.minecraft;

public class class_304 {
    public final String key;
    public final int code;
    public final class_11900 category;
    private int presses;

    public class_304(String key, class_3675.class_307 type, int code, class_11900 category) {
        this.key = key;
        this.code = code;
        this.category = category;
    }

    public void press() {
        presses++;
    }

    // true once for each press not yet taken
    public boolean method_1436() {
        if (presses == 0) return false;
        presses--;
        return true;
    }

    public record class_11900(String key) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900("key.category." + id.namespace() + "." + id.path());
        }
    }
}
