// Stand-in for Minecraft's LiteralText.
package net.minecraft;

public class class_2585 {
    final String string;

    public class_2585(String string) { this.string = string; }
}
