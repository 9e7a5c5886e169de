// The example: does the game's part on the stand-in. A player builds a pipeline from the mod's items; the server ticks, saves and loads.
package example;

import static net.minecraft.class_2350.*;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class Example {
    private static final class_32.class_5143 session = new class_32.class_5143();
    private static final List<class_1263> chests = new ArrayList<>();
    private static class_3218 world;

    public static void main(String[] args) {
        load();
        chest(0, 0).method_5447(0, new class_1799(item("pipe"), 8));
        chests.get(0).method_5447(1, new class_1799(item("pipe_output"), 4));
        tick(0);
        class_2338 port = place("pipe_import", 1, 0, field_11034);
        System.out.println("an import port placed against chest A; right-click before a tick:");
        use(port);

        place("pipe", 2, 0, field_11036);
        place("pipe", 3, 0, field_11036);
        place("pipe", 3, 1, field_11036);
        place("pipe", 3, 2, field_11035);
        place("pipe_output", 3, 3, field_11035);
        chest(3, 4);
        System.out.println("pipes east, then south (three on the floor), an output port, chest B");
        tick(5);

        place("pipe_output", 2, 1, field_11035);
        System.out.println("an output port with nothing in front of it");
        tick(2);

        place("pipe", 4, 1, field_11034);
        place("pipe_output", 5, 1, field_11034);
        chest(6, 1);
        world.method_22352(new class_2338(3, 64, 3), false);
        System.out.println("an output port and chest C added; the first output port broken");
        tick(2);
        use(port);

        world.method_17983().method_125();
        load();
        System.out.println("saved and loaded again; right-click:");
        use(port);
        tick(2);

        world.method_22352(port, false);
        place("pipe_import", 1, 0, field_11034);
        System.out.println("import port broken and placed again");
        tick(1);
    }

    private static void load() {
        world = new class_3218(new MinecraftServer(), Runnable::run, session, null, null, null, null, null, false, 0, List.of(), true);
    }

    private static class_1792 item(String id) {
        return class_2378.field_11142.method_10223(new class_2960("pipette", id));
    }

    // the player places the item's block at x, 64, z, having clicked the given face of the block behind it
    private static class_2338 place(String id, int x, int z, class_2350 side) {
        class_2338 pos = new class_2338(x, 64, z);
        ((class_1747) item(id)).method_7712(new class_1750(world, pos, side));
        return pos;
    }

    private static class_1263 chest(int x, int z) {
        world.method_8501(new class_2338(x, 64, z), class_2246.field_10034.method_9564());
        chests.add((class_1263) world.method_8321(new class_2338(x, 64, z)));
        return chests.get(chests.size() - 1);
    }

    private static void use(class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        state.method_26204().method_9534(state, world, pos, new class_1657(), class_1268.field_5808, new class_3965());
    }

    // ticks the server, then shows what each chest holds
    private static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) world.method_18765(() -> true);
        System.out.print("after " + ticks + " tick(s):");
        for (int i = 0; i < chests.size(); i++) {
            class_1263 chest = chests.get(i);
            System.out.print(" chest " + (char) ('A' + i) + " " + IntStream.range(0, chest.method_5439()).mapToObj(chest::method_5438).filter(stack -> !stack.method_7960())
                    .map(stack -> stack.method_7947() + " " + class_2378.field_11142.method_10221(stack.method_7909())).toList());
        }
        System.out.println();
    }
}
