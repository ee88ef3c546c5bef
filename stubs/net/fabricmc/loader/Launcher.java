// Stand-in for Fabric Loader and the game's client: starts the mod from fabric.mod.json, then runs typed commands.
package net.fabricmc.loader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_746;
import net.minecraft.class_9779;

public final class Launcher {
    public static void main(String[] args) throws Exception {
        System.out.println(load());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String out = run(line.trim());
            if (!out.isEmpty()) System.out.println(out);
        }
    }

    // Finds the mod's mixins, runs its entrypoints, lists its key bindings and spawns the player.
    public static String load() throws Exception {
        JsonObject mod = json("fabric.mod.json");
        StringBuilder log = new StringBuilder();
        for (JsonElement entry : mod.getAsJsonArray("mixins")) {
            // An object entry's environment is ignored, so every config loads, where Fabric Loader
            // skips configs meant for the other side.
            JsonObject config = json(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString() : entry.getAsString());
            // Only checks that each mixin class exists, and reads no server list; Mixin would
            // apply the classes to their targets.
            for (String side : new String[] {"mixins", "client"}) {
                for (JsonElement name : config.has(side) ? config.getAsJsonArray(side) : new JsonArray()) {
                    String mixin = config.get("package").getAsString() + "." + name.getAsString();
                    if (Launcher.class.getResource("/" + mixin.replace('.', '/') + ".class") == null) {
                        throw new ClassNotFoundException(mixin);
                    }
                    log.append("mixin ").append(mixin).append('\n');
                }
            }
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Only plain class names work; Fabric Loader also takes adapter objects and method or
        // field references, and runs client entrypoints only on the client.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name, "main", log)).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name, "client", log)).onInitializeClient();
        }
        JsonObject lang = json("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
        for (class_304 binding : KeyBindingHelper.BINDINGS) {
            log.append("key ").append(lang.get(binding.key).getAsString())
                    .append(" [").append(lang.get(binding.category.key()).getAsString()).append("] ")
                    .append(binding.code).append('\n');
        }
        class_310.method_1551().field_1724 = new class_746();
        return log.toString().trim();
    }

    // Runs one typed command on the client; returns what it prints.
    public static String run(String line) {
        class_310 client = class_310.method_1551();
        String[] words = line.split(" ");
        try {
            switch (words[0]) {
                case "give" -> {
                    class_1799[] slots = client.field_1724.method_31548().slots;
                    slots[Arrays.asList(slots).indexOf(class_1799.field_8037)] = new class_1799(new class_1792(words[1]),
                            Integer.parseInt(words[2]), words.length > 3 ? line.split(" ", 4)[3] : null);
                }
                case "health" -> {
                    client.field_1724.health = Float.parseFloat(words[1]);
                    client.field_1724.absorption = words.length > 2 ? Float.parseFloat(words[2]) : 0;
                }
                case "hud" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
                case "press" -> KeyBindingHelper.BINDINGS.stream().filter(binding -> binding.key.equals(words[1]))
                        .findFirst().orElseThrow().press();
                case "tick" -> ClientTickEvents.END_CLIENT_TICK.invoke(client);
                case "render" -> {
                    class_332 context = new class_332();
                    HudElementRegistry.render(context, new class_9779());
                    return String.join("\n", context.calls);
                }
                default -> {
                    return "unknown command: " + line;
                }
            }
        } catch (RuntimeException e) {
            return "cannot do: " + line;
        }
        return "";
    }

    private static Object create(JsonElement name, String side, StringBuilder log) throws Exception {
        log.append(side).append(' ').append(name.getAsString()).append('\n');
        return Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static JsonObject json(String resource) throws Exception {
        try (Reader reader = new InputStreamReader(Launcher.class.getResourceAsStream("/" + resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
