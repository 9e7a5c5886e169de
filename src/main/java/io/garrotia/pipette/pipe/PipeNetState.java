/*
 * Holds the PipeNets of a world keyed by input position and converts them to and from compound
 * tags. create rebuilds the map from a "pipe_networks" list whose entries carry an "input" int
 * array and an "outputs" list of int arrays. method_75 writes the same layout after validating
 * each net and leaving out deleted ones. PipeNet reaches the instance through getNetState.
 */
package io.garrotia.pipette.pipe;

import io.garrotia.pipette.util.Nbt;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2495;
import net.minecraft.class_2499;
import net.minecraft.class_3218;

public class PipeNetState extends class_18 {
    /**
     * Deleted nets are not removed from this map; only their flag keeps them out of writes.
     */
    public Map<class_2338, PipeNet> networks = new HashMap<>();

    public static PipeNetState create(class_3218 world, class_2487 nbt) {
        PipeNetState state = new PipeNetState();

        // A missing key leaves the map empty, matching method_75, which writes nothing for an
        // empty map.
        if (nbt.method_10545("pipe_networks")) {
            // 10 = compound tag type
            nbt.method_10554("pipe_networks", 10).forEach((obj) -> {
                class_2487 cmp = (class_2487) obj;
                class_2338 input = Nbt.toPos(cmp.method_10561("input"));

                PipeNet network = new PipeNet(world, input);
                // 11 = int array tag type
                class_2499 outs = cmp.method_10554("outputs", 11);
                for (int i = 0; i < outs.size(); i++) {
                    network.addOutput(Nbt.toPos(outs.method_36111(i)));
                }

                // A later entry with the same input replaces an earlier one.
                state.networks.put(input, network);
            });
        }

        return state;
    }

    public static PipeNetState getNetState(class_3218 world) {
        // The world must implement IPipeNetStateHolder, otherwise this cast throws
        // ClassCastException.
        IPipeNetStateHolder holder = (IPipeNetStateHolder) world;

        return holder.getState();
    }

    @Override
    public class_2487 method_75(class_2487 nbt) {
        if (!networks.isEmpty()) {
            class_2499 list = new class_2499();
            networks.forEach((input, network) -> {
                // Validation runs before writing, so saving also prunes stale outputs from the
                // live nets.
                network.validate();
                if (!network.deleted()) {
                    class_2487 cmp = new class_2487();
                    // The map key is written rather than network.input(), which delete sets to
                    // null.
                    cmp.method_10539("input", Nbt.toIntArray(input));

                    class_2499 outs = new class_2499();
                    network.getOutputs().forEach((pos) -> {
                        outs.add(new class_2495(Nbt.toIntArray(pos)));
                    });

                    cmp.method_10566("outputs", outs);

                    list.add(cmp);
                }
            });
            nbt.method_10566("pipe_networks", list);
        }

        return nbt;
    }
}
