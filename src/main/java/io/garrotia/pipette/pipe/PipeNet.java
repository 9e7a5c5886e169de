/*
 * Tracks one item network of pipes, stored in PipeNetState under its input position, and moves
 * items from the input's inventory to the inventories behind its output blocks. A net is
 * registered with create and filled by build, which walks PipeBlock connections breadth-first to
 * collect PipeOutputBlock positions. addOutputBlockAt runs the opposite walk from a new output to
 * reach the inputs whose nets should list it. validate prunes outputs that no longer hold an
 * output block, and transfer moves at most one item per call. Changes are reported to the shared
 * state through method_80.
 */
package io.garrotia.pipette.pipe;

import io.garrotia.pipette.block.PipeBlock;
import io.garrotia.pipette.block.PipeImportBlock;
import io.garrotia.pipette.block.PipeOutputBlock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2614;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class PipeNet {
    private final class_3218 world;
    /**
     * Position of the input block and also this net's key in PipeNetState.networks; delete sets it
     * to null.
     */
    private class_2338 input;
    /**
     * addOutput does not check for duplicates, so a position can appear more than once.
     */
    private ArrayList<class_2338> outputs = new ArrayList<>();
    private boolean deleted;

    public PipeNet(class_3218 world, class_2338 input) {
        this.world = world;
        this.input = input;
    }

    public static PipeNet get(class_1937 world, class_2338 pos) {
        // When method_8608 is true no lookup happens and null is returned, so callers must handle
        // null both here and when no net exists at pos.
        if (world.method_8608()) {
            return null;
        }

        PipeNetState state = PipeNetState.getNetState((class_3218) world);

        // Only exact input positions are keys; asking with a pipe or output position gives null.
        return state.networks.get(pos);
    }

    public static PipeNet create(class_3218 world, class_2338 pos) {
        PipeNetState state = PipeNetState.getNetState(world);

        // Any net already stored under pos is replaced; the new net has no outputs until build or
        // addOutput runs.
        PipeNet net = new PipeNet(world, pos);
        state.networks.put(pos, net);
        state.method_80();

        return net;
    }

    public void delete() {
        // The net is not removed from PipeNetState.networks; the deleted flag is what makes
        // method_75 leave it out on write.
        this.input = null;
        this.outputs.clear();
        this.deleted = true;
        PipeNetState.getNetState(this.world).method_80();
    }

    public boolean deleted() {
        return this.deleted;
    }

    public class_2338 input() {
        return this.input;
    }

    public void addOutput(class_2338 pos) {
        this.outputs.add(pos);
    }

    public void delOutput(class_2338 pos) {
        this.outputs.remove(pos);
    }

    public ArrayList<class_2338> getOutputs() {
        return this.outputs;
    }

    public void validate() {
        // Iterates a copy so that removing from outputs inside the loop does not disturb the
        // iteration.
        ArrayList<class_2338> outCopy = new ArrayList<>(this.outputs);

        for (class_2338 pos : outCopy) {
            // An input listed as its own output is dropped.
            if (pos.equals(this.input)) {
                this.outputs.remove(pos);
                continue;
            }

            class_2680 state = this.world.method_8320(pos);

            if (state == null) {
                this.outputs.remove(pos);
                continue;
            }

            class_2248 block = state.method_26204();

            // Any position whose block is no longer a PipeOutputBlock, such as a removed output,
            // is dropped from the list.
            if (!(block instanceof PipeOutputBlock)) {
                this.outputs.remove(pos);
            }
        }
    }

    public static ArrayList<class_2338> findOutputsFrom(class_1937 world, class_2338 start) {
        ArrayList<class_2338> found = new ArrayList<>();
        ArrayList<class_2338> todo = new ArrayList<>();
        ArrayList<class_2338> done = new ArrayList<>();

        todo.add(start);

        while (!todo.isEmpty()) {
            class_2338 pos = todo.remove(0);

            done.add(pos);

            class_2680 state = world.method_8320(pos);

            if (state == null) {
                continue;
            }

            class_2248 block = state.method_26204();

            // Output blocks end their branch and the search does not pass through them; if start
            // itself is an output block the result is just start.
            if (block instanceof PipeOutputBlock) {
                found.add(pos);
                continue;
            }

            // Only the connections reported by the current PipeBlock lead onward; any other block
            // is a dead end.
            if (block instanceof PipeBlock pipe) {
                for (class_2350 dir : pipe.getConnections(state)) {
                    class_2338 next = pos.method_10093(dir);

                    if (!done.contains(next) && !todo.contains(next)) {
                        todo.add(next);
                    }
                }
            }
        }

        return found;
    }

    /**
     * Same walk as findOutputsFrom but collecting PipeImportBlock positions, so addOutputBlockAt
     * can find the inputs a new output can be reached from.
     */
    public static ArrayList<class_2338> findInputsFrom(class_1937 world, class_2338 start) {
        ArrayList<class_2338> found = new ArrayList<>();
        ArrayList<class_2338> todo = new ArrayList<>();
        ArrayList<class_2338> done = new ArrayList<>();

        todo.add(start);

        while (!todo.isEmpty()) {
            class_2338 pos = todo.remove(0);

            done.add(pos);

            class_2680 state = world.method_8320(pos);

            if (state == null) {
                continue;
            }

            class_2248 block = state.method_26204();

            if (block instanceof PipeImportBlock) {
                found.add(pos);
                continue;
            }

            if (block instanceof PipeBlock pipe) {
                for (class_2350 dir : pipe.getConnections(state)) {
                    class_2338 next = pos.method_10093(dir);

                    if (!done.contains(next) && !todo.contains(next)) {
                        todo.add(next);
                    }
                }
            }
        }

        return found;
    }

    public void build() {
        // The output list is replaced wholesale; validate then drops the input position if the
        // search collected it.
        this.outputs = findOutputsFrom(this.world, this.input);
        this.validate();
    }

    public static void addOutputBlockAt(class_3218 world, class_2338 pos) {
        ArrayList<class_2338> inputs = findInputsFrom(world, pos);
        for (class_2338 inPos : inputs) {
            // Reachable input positions without a registered net are skipped.
            PipeNet net = get(world, inPos);

            if (net == null) {
                continue;
            }

            net.addOutput(pos);
            net.validate();
            // Reported once for each net that received the new output.
            PipeNetState.getNetState(world).method_80();
        }
    }

    public void transfer() {
        class_2680 state = this.world.method_8320(this.input);

        // If the input position no longer holds an import block the net deletes itself; it stays
        // in the map but is left out on the next write.
        if (!(state.method_26204() instanceof PipeImportBlock extractBlock)) {
            this.delete();
            return;
        }

        class_1263 inputInv = extractBlock.getInput(this.world, state, this.input);
        if (inputInv == null) {
            return;
        }

        // Slot queries on the input inventory use the side produced by method_10153 from the
        // block's input direction.
        class_2350 inSide = extractBlock.getInputDirection(state).method_10153();

        // allMatch is also true for an empty slot range, so an inventory exposing no slots on this
        // side counts as empty and nothing moves.
        if (isInventoryEmpty(inputInv, inSide)) {
            return;
        }

        // Keyed by inventory, so outputs resolving to the same inventory collapse into one entry
        // with the last side seen; HashMap order, not list order, decides which output is tried
        // first.
        Map<class_1263, class_2350> outputs = new HashMap<>();

        for (class_2338 outPos : this.getOutputs()) {
            state = this.world.method_8320(outPos);

            if (state == null || !(state.method_26204() instanceof PipeOutputBlock outBlock)) {
                continue;
            }

            class_1263 outInv = outBlock.getOutput(this.world, state, outPos);
            if (outInv == null) {
                continue;
            }

            outputs.put(outInv, outBlock.getOutputDirection(state).method_10153());
        }

        for (var entry : outputs.entrySet()) {
            var output = entry.getKey();
            var side = entry.getValue();

            // isInventoryFull also returns true when the side exposes no slots, so such outputs
            // are skipped.
            if (isInventoryFull(output, side)) {
                continue;
            }

            for (int i : getAvailableSlots(inputInv, inSide).toArray()) {
                class_1799 stack = inputInv.method_5438(i);

                if (stack.method_7960() || !canExtract(inputInv, stack, i, inSide)) {
                    continue;
                }

                // Example: slot i holds 5 items and one is split off for the output. If it is
                // fully accepted the result is empty, the slot keeps 4, both inventories get
                // method_5431 and the method returns, so one call moves at most one item.
                // Otherwise the slot is reset to the copy of 5.
                class_1799 copy = stack.method_7972();
                class_1799 result = class_2614.method_11260(inputInv, output, inputInv.method_5434(i, 1), side);

                if (result.method_7960()) {
                    inputInv.method_5431();
                    output.method_5431();
                    return;
                }

                // Transfer failed, put the original stack back
                inputInv.method_5447(i, copy);
            }
        }
    }

    private static boolean canExtract(class_1263 inv, class_1799 stack, int slot, class_2350 facing) {
        // Plain inventories allow extraction from any slot; class_1278 inventories decide per
        // slot, stack and side through method_5493.
        return !(inv instanceof class_1278) || ((class_1278) inv).method_5493(slot, stack, facing);
    }

    private static IntStream getAvailableSlots(class_1263 inventory, class_2350 side) {
        // class_1278 inventories expose only the slots method_5494 lists for the side; others use
        // every index from 0 to method_5439 minus one.
        return inventory instanceof class_1278 ? IntStream.of(((class_1278) inventory).method_5494(side)) : IntStream.range(0, inventory.method_5439());
    }

    private static boolean isInventoryFull(class_1263 inventory, class_2350 direction) {
        // Full only if every available slot has method_7947 at or above method_7914; an empty slot
        // list also yields true.
        return getAvailableSlots(inventory, direction).allMatch(slot -> {
            class_1799 itemStack = inventory.method_5438(slot);
            return itemStack.method_7947() >= itemStack.method_7914();
        });
    }

    private static boolean isInventoryEmpty(class_1263 inv, class_2350 facing) {
        return getAvailableSlots(inv, facing).allMatch(slot -> inv.method_5438(slot).method_7960());
    }
}
