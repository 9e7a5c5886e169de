/*
 * Pipe block with a direction, taken from FACING: the output side is the facing direction and the
 * input side is its opposite. For example, FACING north gives output north and input south, so
 * getInputPos returns the position one block south. PipeBlock.canConnect uses these two
 * directions, so other pipes join a port only on its input or output face. getInput and getOutput
 * resolve the inventory next to each side through getInventoryAt, and the has methods test whether
 * one exists.
 */
package io.garrotia.pipette.block;

import net.minecraft.class_1263;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_3954;

/**
 * PortBlock is a custom block class that represents a port block in the game.
 * It extends the {@link PipeBlock} class.
 */
public abstract class PortBlock extends PipeBlock {
    /**
     * Block settings come from PipeBlock's no-argument constructor.
     */
    protected PortBlock() { }

    //
    // port macros
    //
    public class_2350 getInputDirection(class_2680 state) {
        return state.method_11654(PipeBlock.FACING).method_10153();
    }

    public class_2350 getOutputDirection(class_2680 state) {
        return state.method_11654(PipeBlock.FACING);
    }

    public class_2338 getInputPos(class_2680 state, class_2338 pos) {
        return pos.method_10093(getInputDirection(state));
    }

    public class_2338 getOutputPos(class_2680 state, class_2338 pos) {
        return pos.method_10093(getOutputDirection(state));
    }

    public class_1263 getInput(class_1937 world, class_2680 state, class_2338 pos) {
        return getInventoryAt(world, getInputPos(state, pos));
    }

    public class_1263 getOutput(class_1937 world, class_2680 state, class_2338 pos) {
        return getInventoryAt(world, getOutputPos(state, pos));
    }

    /**
     * True only when getInventoryAt finds an inventory on the input side; any other block gives
     * false.
     */
    public boolean hasInput(class_1937 world, class_2680 state, class_2338 pos) {
        return getInput(world, state, pos) != null;
    }

    public boolean hasOutput(class_1937 world, class_2680 state, class_2338 pos) {
        return getOutput(world, state, pos) != null;
    }

    // inventory of the block itself or of its block entity; chests resolve to their full (double) inventory
    public static class_1263 getInventoryAt(class_1937 world, class_2338 pos) {
        // o stays null when no branch matches, so the final cast returns null for blocks without
        // an inventory.
        Object o = null;

        class_2680 state = world.method_8320(pos);
        class_2248 block = state.method_26204();
        // A block that provides its own inventory wins over any block entity at the same position.
        if (block instanceof class_3954 inventoryProvider) {
            o = inventoryProvider.method_17680(state, world, pos);
        } else if (state.method_31709()) {
            class_2586 be = world.method_8321(pos);
            if (be instanceof class_1263) {
                o = be;
                // Only a chest block entity on a chest block is swapped for the chest block's own
                // inventory lookup; other inventory block entities are returned as they are.
                if (o instanceof class_2595 && block instanceof class_2281) {
                    o = class_2281.method_17458((class_2281) block, state, world, pos, true);
                }
            }
        }
        return (class_1263) o;
    }
}
