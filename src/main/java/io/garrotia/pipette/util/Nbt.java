/*
 * Converts block positions to and from int arrays in x, y, z order; toPos reads only the first
 * three elements.
 */
package io.garrotia.pipette.util;

import net.minecraft.class_2338;

public class Nbt {
    // a position as [x, y, z]
    public static int[] toIntArray(class_2338 pos) {
        return new int[] { pos.method_10263(), pos.method_10264(), pos.method_10260() };
    }

    public static class_2338 toPos(int[] xyz) {
        return new class_2338(xyz[0], xyz[1], xyz[2]);
    }
}
