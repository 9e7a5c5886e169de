// Stand-in for Minecraft's NbtList.
package net.minecraft;

import java.util.ArrayList;

public class class_2499 extends ArrayList<class_2520> implements class_2520 {
    public byte method_10711() { return 9; }

    /**
     * An index out of range throws here, while Minecraft's list gives an empty array.
     */
    public int[] method_36111(int index) { return get(index) instanceof class_2495 array ? array.value : new int[0]; }
}
