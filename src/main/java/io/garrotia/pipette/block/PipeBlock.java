package io.garrotia.pipette.block;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.minecraft.class_1309;
import net.minecraft.class_1750;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_3614;
import net.minecraft.class_3726;

import org.jetbrains.annotations.Nullable;

/**
 * Pipe block whose state holds FACING plus one boolean per direction. The booleans are recomputed
 * from the neighbours on placement and on every neighbour update.
 */
public class PipeBlock extends class_2237 {
    // shared stuff
    public static class_265 CORE_SHAPE = class_2248.method_9541(1, 1, 1, 15, 15, 15);
    public static final class_2753 FACING = class_2753.method_35305("facing");
    /**
     * Filled only by method_9515 while states are being defined. Until then every get returns
     * null, so setConnection and isConnected need method_9515 to have run first.
     */
    public static Map<class_2350, class_2746> CONN_PROPS = new HashMap<>();

    //
    // utility methods
    //

    public PipeBlock() {
        super(FabricBlockSettings.of(class_3614.field_15953).strength(0.5f).nonOpaque());
    }

    //
    // connection methods
    //

    /**
     * Checks if the given state can be connected to the provided other state in the given direction.
     *
     * @param state The state to check.
     * @param other The other state to check.
     * @param dir The direction to check.
     * @return True if the state can be connected, false otherwise.
     */
    public boolean canConnect(class_2680 state, class_2680 other, class_2350 dir) {
        // Only pipe blocks, including ports and other subclasses, can connect. Any other block
        // gives false.
        if (!(other.method_26204() instanceof PipeBlock)) return false;
        // A port accepts only pipes on its facing axis, from either end. With FACING north (input
        // south, output north), dir must be north or south.
        if (other.method_26204() instanceof PortBlock) {
            PortBlock port = (PortBlock) other.method_26204();

            return port.getInputDirection(other) == dir || port.getOutputDirection(other) == dir;
        }

        return true;
    }

    /**
     * Retrieves the property associated with the given direction and returns a modified state
     * with the property set to the given value.
     *
     * @param state the state to modify
     * @param dir the direction to set the property in
     * @param value the value to set the property to
     * @return the modified state
     */
    public class_2680 setConnection(class_2680 state, class_2350 dir, boolean value) {
        return state.method_11657(CONN_PROPS.get(dir), value);
    }

    /**
     * Checks if the connection property for the given direction is true.
     *
     * @param state the state to check
     * @param dir the direction to check
     * @return true if the connection property for the given direction is true, false otherwise
     */
    public boolean isConnected(class_2680 state, class_2350 dir) {
        return state.method_11654(CONN_PROPS.get(dir));
    }

    /**
     * Updates the connections of a block at the specified position in the given world.
     *
     * @param state The current state of the block.
     * @param world The world in which the block is located.
     * @param pos The position of the block.
     */
    public void updateConnections(class_2680 state, class_1937 world, class_2338 pos) {
        // state carries forward, so each direction's result builds on the ones already set.
        for (class_2350 dir : class_2350.values()) {
            class_2338 offset = pos.method_10093(dir);
            class_2680 other = world.method_8320(offset);

            if (canConnect(state, other, dir))
                state = setConnection(state, dir, true);
            else
                state = setConnection(state, dir, false);

            // The state is written back once per direction, so one call makes six world writes.
            world.method_8501(pos, state);
        }
    }

    /**
     * Returns a list of directions for which the connections exist given a block state.
     *
     * @param state The block state to check.
     * @return The list of directions with connections.
     */
    public ArrayList<class_2350> getConnections(class_2680 state) {
        ArrayList<class_2350> connections = new ArrayList<>();

        for (class_2350 dir : class_2350.values()) {
            if (isConnected(state, dir)) connections.add(dir);
        }

        return connections;
    }

    /**
     * Builds the default state of the pipe block.
     *
     * @param ctx The context used for placing the block.
     * @return The default block state.
     */
    public class_2680 buildDefaultState(class_1750 ctx) {
        // Placement state: FACING comes from ctx.method_8038() and every connection starts false.
        // The real connections are set afterwards by method_9567.
        class_2680 state = this.method_9564();

        state = state.method_11657(FACING, ctx.method_8038());
        for (class_2350 dir : class_2350.values()) {
            state = state.method_11657(CONN_PROPS.get(dir), false);
        }

        return state;
    }

    //
    // block methods
    //

    @Override
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 block, class_2338 fromPos, boolean notify) {
        super.method_9612(state, world, pos, block, fromPos, notify);
        // Recomputes all six sides whenever any neighbour changes, not just the side that changed.
        updateConnections(state, world, pos);
    }

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);
        updateConnections(state, world, pos);
    }

    @Override
    public void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        // Every state must carry FACING and all six connection properties, because the methods
        // above read them on any pipe state.
        builder.method_11667(FACING);
        for (class_2350 dir : class_2350.values()) {
            // Each property is named from dir.method_10151(), giving six distinct names. A new
            // property replaces the map entry every time this runs.
            CONN_PROPS.put(dir, class_2746.method_11825(dir.method_10151()));
            builder.method_11667(CONN_PROPS.get(dir));
        }
    }

    //
    // overrides
    //

    @Override
    public class_265 method_9530(class_2680 state, class_1922 view, class_2338 pos, class_3726 ctx) {
        // Each connected side adds a full 16x16 slab one pixel thick on that face. For example,
        // north plus up gives the core, plus z 0..1, plus y 15..16.
        class_265 shape = CORE_SHAPE;

        for (class_2350 dir : class_2350.values()) {
            if (!isConnected(state, dir)) continue;

            // All six directions have a case, so shape is always assigned.
            shape = switch (dir) {
                case field_11043 -> class_259.method_1084(shape, class_2248.method_9541(0, 0, 0, 16, 16, 1));
                case field_11035 -> class_259.method_1084(shape, class_2248.method_9541(0, 0, 15, 16, 16, 16));
                case field_11034 -> class_259.method_1084(shape, class_2248.method_9541(15, 0, 0, 16, 16, 16));
                case field_11039 -> class_259.method_1084(shape, class_2248.method_9541(0, 0, 0, 1, 16, 16));
                case field_11036 -> class_259.method_1084(shape, class_2248.method_9541(0, 15, 0, 16, 16, 16));
                case field_11033 -> class_259.method_1084(shape, class_2248.method_9541(0, 0, 0, 16, 1, 16));
            };
        }

        return shape;
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        return buildDefaultState(ctx);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        // Plain pipes have no block entity; PipeImportBlock returns one.
        return null;
    }
}
