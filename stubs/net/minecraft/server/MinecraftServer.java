// Stand-in for Minecraft's server.
package net.minecraft.server;

public class MinecraftServer {
    // ExampleMixin's target
    protected void method_3735() {
    }
}
