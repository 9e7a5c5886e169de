// Stand-in for Minecraft's Property: a name and the value a block's default state holds.
package net.minecraft;

public abstract class class_2769<T> {
    final String name;
    final T initial;

    class_2769(String name, T initial) { this.name = name; this.initial = initial; }
}
