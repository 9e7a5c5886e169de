// Stand-in for Minecraft's HopperBlockEntity: its transfer of a stack into an inventory.
package net.minecraft;

import java.util.stream.IntStream;

public class class_2614 {
    // puts what fits of stack into the slots that to offers on side; returns the rest
    public static class_1799 method_11260(class_1263 from, class_1263 to, class_1799 stack, class_2350 side) {
        class_1278 sided = to instanceof class_1278 s && side != null ? s : null;
        for (int slot : sided != null ? sided.method_5494(side) : IntStream.range(0, to.method_5439()).toArray()) {
            class_1799 target = to.method_5438(slot);
            if (stack.method_7960() || sided != null && !sided.method_5492(slot, stack, side)) {
                continue;
            } else if (target.method_7960()) {
                to.method_5447(slot, stack);
                stack = class_1799.field_8037;
            } else if (target.item == stack.item) {
                int moved = Math.min(stack.count, target.method_7914() - target.count);
                target.count += moved;
                stack.count -= moved;
            }
        }
        // The stub never calls method_5431 on to, unlike Minecraft, which calls markDirty once
        // items are moved.
        return stack;
    }
}
