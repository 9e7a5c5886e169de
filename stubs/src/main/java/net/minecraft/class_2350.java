// Stand-in for Minecraft's Direction.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0, "down"), field_11036(0, 1, 0, "up"), field_11043(0, 0, -1, "north"), field_11035(0, 0, 1, "south"), field_11039(-1, 0, 0, "west"), field_11034(1, 0, 0, "east");

    final int x, y, z;
    private final String name;

    class_2350(int x, int y, int z, String name) { this.x = x; this.y = y; this.z = z; this.name = name; }

    public class_2350 method_10153() { return values()[ordinal() ^ 1]; }

    public String method_10151() { return name; }
}
