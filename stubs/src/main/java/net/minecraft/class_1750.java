// Stand-in for Minecraft's ItemPlacementContext: where the block goes and the face that was clicked.
package net.minecraft;

public class class_1750 {
    final class_1937 world;
    final class_2338 pos;
    private final class_2350 side;

    public class_1750(class_1937 world, class_2338 pos, class_2350 side) { this.world = world; this.pos = pos; this.side = side; }

    public class_2350 method_8038() { return side; }
}
