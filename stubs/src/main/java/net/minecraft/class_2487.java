// Stand-in for Minecraft's NbtCompound.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
    private final Map<String, class_2520> entries = new HashMap<>();

    public byte method_10711() { return 10; }

    public boolean method_10545(String key) { return entries.containsKey(key); }

    public class_2520 method_10566(String key, class_2520 element) { return entries.put(key, element); }

    public void method_10539(String key, int[] value) { entries.put(key, new class_2495(value)); }

    public int[] method_10561(String key) { return entries.get(key) instanceof class_2495 array ? array.value : new int[0]; }

    // the list under key if its elements are of the given type
    public class_2499 method_10554(String key, int type) {
        return entries.get(key) instanceof class_2499 list && (list.isEmpty() || list.get(0).method_10711() == type) ? list : new class_2499();
    }
}
