package io.garrotia.pipette.util;

import net.minecraft.class_2585;
import net.minecraft.class_310;

public class Client {
    /**
     * Shows text in the local chat only; a client instance must be running.
     */
    public static void sendMessage(String message) {
        // Get the Minecraft instance
        class_310 mc = class_310.method_1551();

        // Send the message to the player's chat
        mc.field_1705.method_1743().method_1812(new class_2585(message));
    }
}
