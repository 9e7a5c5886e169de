// Stand-in for Minecraft's NbtIntArray.
package net.minecraft;

public class class_2495 implements class_2520 {
    final int[] value;

    public class_2495(int[] value) { this.value = value; }

    public byte method_10711() { return 11; }
}
