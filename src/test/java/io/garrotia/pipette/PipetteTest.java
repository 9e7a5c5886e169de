/*
 * JUnit tests that drive the mod through a server world, placing blocks through their registered
 * items and ticking the world by hand. JUnit makes a new instance per test, so each test starts
 * from its own session object and the world load() builds over it; the save test calls load()
 * again for a second world over that session. The pipeline helper lays out a chest, an import
 * port, two floor pipes and optionally an output port and a second chest along x = 0 to 5 at z =
 * 0. Tests then check item counts, net objects and pipe connections.
 */
package io.garrotia.pipette;

import static net.minecraft.class_2350.*;
import static org.junit.jupiter.api.Assertions.*;

import io.garrotia.pipette.block.entity.Entities;
import io.garrotia.pipette.pipe.IPipeNetStateHolder;
import io.garrotia.pipette.pipe.PipeNet;
import io.garrotia.pipette.pipe.PipeNetState;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Set;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

// the mod as the loader starts it, placed as a player would in a stand-in ServerWorld
class PipetteTest {
    final class_32.class_5143 session = new class_32.class_5143();
    class_3218 world = load();
    /**
     * Match the ports that pipeline() places, at x = 1 and x = 4 on row z = 0.
     */
    final class_2338 importPos = new class_2338(1, 64, 0), outputPos = new class_2338(4, 64, 0);
    /**
     * output is set only by pipeline(true) or by a test itself; received() needs it set.
     */
    class_1263 input, output;

    class_3218 load() {
        return new class_3218(new MinecraftServer(), Runnable::run, session, null, null, null, null, null, false, 0, List.of(), true);
    }

    /**
     * Generic so one helper reads the block, item and block entity registries.
     */
    static <T> T get(class_2378<T> registry, String name) {
        return registry.method_10223(new class_2960("pipette", name));
    }

    /**
     * Placing through the BlockItem runs the block's placement state and its placed hook, which is
     * where an output port joins networks; side is the face clicked, so a port at x = 1 placed
     * with east was clicked on the east face of the block at x = 0.
     */
    class_2338 place(String name, int x, int z, class_2350 side) {
        class_2338 pos = new class_2338(x, 64, z);
        ((class_1747) get(class_2378.field_11142, name)).method_7712(new class_1750(world, pos, side));
        return pos;
    }

    /**
     * The world creates the chest's block entity while setting the state, so the lookup just after
     * returns the inventory.
     */
    class_1263 chest(int x, int z) {
        world.method_8501(new class_2338(x, 64, z), class_2246.field_10034.method_9564());
        return (class_1263) world.method_8321(new class_2338(x, 64, z));
    }

    void tick(int ticks) {
        // tick(0) does nothing; each pass is one world tick.
        for (int i = 0; i < ticks; i++) world.method_18765(() -> true);
    }

    int received() {
        // Only slot 0 of the output chest is read, so items landing in other slots are not
        // counted.
        return output.method_5438(0).method_7947();
    }

    boolean connected(class_2338 pos, class_2350 dir) {
        // Reads the block state currently at pos, so it reflects any neighbour updates already
        // applied.
        return Pipette.PIPE.isConnected(world.method_8320(pos), dir);
    }

    // chest with three items, import port (ticked once), pipes on the floor, output port, chest
    void pipeline(boolean withOutput) {
        input = chest(0, 0);
        // Three pipe items serve only as something to move.
        input.method_5447(0, new class_1799(get(class_2378.field_11142, "pipe"), 3));
        place("pipe_import", 1, 0, field_11034);
        // This tick runs before any pipe or output exists; the chat test shows a port has no
        // network until a tick has run.
        tick(1);
        place("pipe", 2, 0, field_11036);
        place("pipe", 3, 0, field_11036);
        if (withOutput) {
            place("pipe_output", 4, 0, field_11034);
            output = chest(5, 0);
        }
    }

    @Test
    void modStartRegistersBlocksItemsAndNetState() {
        // Blocks must come back as the very static instances, in the order of names.
        List<String> names = List.of("pipe", "pipe_import", "pipe_output");
        assertEquals(List.of(Pipette.PIPE, Pipette.PIPE_IMPORT, Pipette.PIPE_OUTPUT), names.stream().map(name -> get(class_2378.field_11146, name)).toList());
        names.forEach(name -> assertInstanceOf(class_1747.class, get(class_2378.field_11142, name)));
        assertNotNull(Entities.PIPE_IMPORT_ENTITY);
        assertSame(Entities.PIPE_IMPORT_ENTITY, get(class_2378.field_11137, "pipe_import"));
        // The cast holds only if the world class implements IPipeNetStateHolder at run time.
        assertNotNull(((IPipeNetStateHolder) world).getState());
    }

    @Test
    void pipesJoinNeighboursAndPortsOnlyAlongTheirAxis() {
        class_2338 a = place("pipe", 0, 0, field_11036), b = place("pipe", 1, 0, field_11036);
        // a sees only b to its east, and b sees a to its west.
        assertEquals(List.of(field_11034), Pipette.PIPE.getConnections(world.method_8320(a)));
        assertTrue(connected(b, field_11039));
        // The shape depends on the state alone here, hence the nulls; a connects only east, so its
        // boxes reach the east face (max x 1.0) but none starts before 1/16 on the west.
        List<class_238> boxes = Pipette.PIPE.method_9530(world.method_8320(a), null, a, null).method_1090();
        assertEquals(1.0, boxes.stream().mapToDouble(class_238::field_1320).max().getAsDouble());
        assertEquals(1 / 16.0, boxes.stream().mapToDouble(class_238::field_1323).min().getAsDouble());

        place("pipe_output", 0, 1, field_11035);
        class_2338 c = place("pipe", 1, 1, field_11036);
        // The port at (0, 1) was placed on a's south face, so a joins it along z, while c, beside
        // the port along x, does not.
        assertTrue(connected(a, field_11035));
        assertFalse(connected(c, field_11039));

        // Breaking b notifies a as a neighbour, which drops a's east connection.
        world.method_22352(b, false);
        assertFalse(connected(a, field_11034));
    }

    @Test
    void importPortMovesOneItemPerTick() {
        pipeline(true);
        // pipeline() already ticked once with no pipes, so this first tick with the output
        // delivers 1.
        tick(1);
        assertEquals(1, received());
        tick(1);
        assertEquals(2, received());
        // Two moves from a stack of three leave 1 in the input.
        assertEquals(1, input.method_5438(0).method_7947());
    }

    @Test
    void outputPortAddedLaterJoinsTheRunningNetwork() {
        // The tick inside pipeline and the one below both run with no output, so the net exists
        // but moves nothing.
        pipeline(false);
        tick(1);
        PipeNet net = PipeNet.get(world, importPos);
        place("pipe_output", 4, 0, field_11034);
        output = chest(5, 0);
        // The output placed later must be added to the existing net object.
        assertEquals(List.of(outputPos), net.getOutputs());
        tick(1);
        // Still the same object after a tick, so the net was not rebuilt, and one item arrives
        // through it.
        assertSame(net, PipeNet.get(world, importPos));
        assertEquals(1, received());
    }

    @Test
    void brokenImportPortDeletesItsNetworkAndAPortPlacedAgainBuildsOne() {
        pipeline(true);
        tick(1);
        PipeNet net = PipeNet.get(world, importPos);
        world.method_22352(importPos, false);
        // Breaking the import port marks its net deleted.
        assertTrue(net.deleted());
        place("pipe_import", 1, 0, field_11034);
        tick(1);
        // One tick after placing the port again gives 2: one item from before the break and one
        // through the new port's network.
        assertEquals(2, received());
    }

    @Test
    void networksAreSavedWithTheWorld() {
        pipeline(true);
        tick(1);
        world.method_17983().method_125();
        // The world is replaced by a new one over the same session, so the output list and the
        // second item must come from what was stored before.
        world = load();
        assertEquals(List.of(outputPos), PipeNet.get(world, importPos).getOutputs());
        tick(1);
        assertEquals(2, received());
    }

    @Test
    void rightClickSendsTheNetworkToChat() {
        chest(0, 0);
        place("pipe_import", 1, 0, field_11034);
        class_2680 state = world.method_8320(importPos);
        // Calls the block's use method directly with a bare player and hit result.
        Runnable use = () -> state.method_26204().method_9534(state, world, importPos, new class_1657(), class_1268.field_5808, new class_3965());
        PrintStream out = System.out;
        ByteArrayOutputStream chat = new ByteArrayOutputStream();
        // Chat is read from standard output, so System.out is swapped for a buffer and restored
        // before the assert; the first use, before any tick, reports NA.
        System.setOut(new PrintStream(chat));
        use.run();
        tick(1);
        use.run();
        System.setOut(out);
        assertEquals(List.of("[chat] net: NA", "[chat] net: " + PipeNet.get(world, importPos)), chat.toString().lines().toList());
    }

    // shows slots 0 and 2, lets items out of all but slot 0
    static class SidedInventory extends class_2595 implements class_1278 {
        SidedInventory() { super(null, null); }
        public int[] method_5494(class_2350 side) { return new int[] { 0, 2 }; }
        public boolean method_5492(int slot, class_1799 stack, class_2350 side) { return true; }
        public boolean method_5493(int slot, class_1799 stack, class_2350 side) { return slot != 0; }
    }

    /**
     * Supplies its inventory from the block through method_17680, not from a block entity at the
     * position.
     */
    static class SidedBlock extends class_2248 implements class_3954 {
        final SidedInventory inventory = new SidedInventory();
        SidedBlock() { super(null); }
        public class_1278 method_17680(class_2680 state, class_1937 world, class_2338 pos) { return inventory; }
    }

    @Test
    void transferTakesExtractableSlotsSkipsFullOutputsAndNeedsAnInput() {
        pipeline(true);
        // Empties slot 0 but keeps its item for the stacks built below, so the two ticks have
        // nothing to move.
        class_1792 pipe = input.method_5434(0, 3).method_7909();
        tick(2);
        world.method_22352(new class_2338(0, 64, 0), false);
        // With the input chest gone, a tick must move nothing and run without failing.
        tick(1);
        assertEquals(0, received());

        SidedBlock sided = new SidedBlock();
        for (int slot = 0; slot < 3; slot++) sided.inventory.method_5447(slot, new class_1799(pipe, 5));
        world.method_8501(new class_2338(0, 64, 0), sided.method_9564());
        // Fills all 27 slots of the first output chest, so it must be skipped.
        for (int slot = 0; slot < 27; slot++) output.method_5447(slot, new class_1799(pipe, 64));
        place("pipe_output", 3, 1, field_11035);
        class_1263 second = chest(3, 2);
        tick(1);
        // The one item moved goes to the chest behind the second output port.
        assertEquals(1, second.method_5438(0).method_7947());
        // Slots 0 and 2 are shown but slot 0 may not be extracted, and slot 1 is not shown, so
        // only slot 2 loses an item: 5, 5, 4.
        assertEquals(5, sided.inventory.method_5438(0).method_7947());
        assertEquals(5, sided.inventory.method_5438(1).method_7947());
        assertEquals(4, sided.inventory.method_5438(2).method_7947());
    }

    @Test
    void networksDropStaleOutputsEndOnRingsAndSaveOnlyLiveOnes() {
        pipeline(true);
        // A net built directly, outside the world's state, to test validate on its own.
        PipeNet net = new PipeNet(world, outputPos);
        net.addOutput(outputPos);
        // This position holds a pipe, not an output port.
        net.addOutput(new class_2338(2, 64, 0));
        net.validate();
        assertEquals(List.of(), net.getOutputs());

        // Pipes at (2, 1) and (3, 1) close a ring with (2, 0) and (3, 0); the search must still
        // end and report the one output once.
        place("pipe", 2, 1, field_11036);
        place("pipe", 3, 1, field_11036);
        assertEquals(List.of(outputPos), PipeNet.findOutputsFrom(world, importPos));

        PipeNet.create(world, importPos);
        // The net at outputPos is deleted at once, so writing the state and reading it back must
        // keep only the import port's net.
        PipeNet.create(world, outputPos).delete();
        class_2487 nbt = PipeNetState.getNetState(world).method_75(new class_2487());
        assertEquals(Set.of(importPos), PipeNetState.create(world, nbt).networks.keySet());
    }
}
