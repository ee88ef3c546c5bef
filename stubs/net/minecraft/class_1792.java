// Stand-in for Minecraft's item, known by its id.
package net.minecraft;

public record class_1792(String id) {
}
