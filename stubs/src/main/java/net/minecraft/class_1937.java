// Stand-in for Minecraft's World, server side only: the blocks and block entities of its session.
package net.minecraft;

import java.util.Map;

public class class_1937 {
    public final boolean field_9236 = false;
    final Map<class_2338, class_2680> states;
    final Map<class_2338, class_2586> blockEntities;

    class_1937(class_32.class_5143 session) { states = session.states; blockEntities = session.blockEntities; }

    public boolean method_8608() { return field_9236; }

    public class_2680 method_8320(class_2338 pos) { return states.getOrDefault(pos, class_2246.field_10124.method_9564()); }

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

    /**
     * The drop flag is ignored: nothing drops, unlike Minecraft.
     */
    public boolean method_22352(class_2338 pos, boolean drop) { return method_8501(pos, class_2246.field_10124.method_9564()); }

    public boolean method_8501(class_2338 pos, class_2680 state) {
        class_2680 old = method_8320(pos);
        if (state.equals(old)) {
            return false;
        }
        states.put(pos, state);
        old.method_26204().method_9536(old, this, pos, state, false);

        if (old.method_26204() != state.method_26204()) {
            blockEntities.remove(pos);
        }
        if (state.method_31709() && !blockEntities.containsKey(pos)) {
            class_2586 blockEntity = ((class_2237) state.method_26204()).method_10123(pos, state);
            if (blockEntity != null) {
                blockEntities.put(pos, blockEntity);
            }
        }
        for (class_2350 dir : class_2350.values()) {
            class_2338 next = pos.method_10093(dir);
            class_2680 neighbour = method_8320(next);
            // All six neighbours are always notified, with none of Minecraft's update flags.
            neighbour.method_26204().method_9612(neighbour, this, next, state.method_26204(), pos, false);
        }
        return true;
    }
}
