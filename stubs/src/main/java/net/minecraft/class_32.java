// Stand-in for Minecraft's LevelStorage: its Session keeps a world's blocks and its saved data.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_32 {
    public static class class_5143 {
        final Map<class_2338, class_2680> states = new HashMap<>();
        final Map<class_2338, class_2586> blockEntities = new HashMap<>();
        final Map<String, class_2487> savedData = new HashMap<>();
    }
}
