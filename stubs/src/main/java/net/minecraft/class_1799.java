// Stand-in for Minecraft's ItemStack: every item stacks to 64.
package net.minecraft;

public class class_1799 {
    /**
     * EMPTY has a null item, unlike Minecraft's air.
     */
    public static final class_1799 field_8037 = new class_1799(null, 0);
    final class_1792 item;
    int count;

    public class_1799(class_1792 item, int count) { this.item = item; this.count = count; }

    public class_1792 method_7909() { return item; }

    public boolean method_7960() { return item == null || count <= 0; }

    public class_1799 method_7972() { return new class_1799(item, count); }

    public int method_7947() { return count; }

    public int method_7914() { return 64; }
}
