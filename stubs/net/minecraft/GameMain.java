// Stand-in for Minecraft's game: starts the client entrypoints, then takes one command a line from
// standard input in place of a player's input and the frame loop.
package net.minecraft;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;

public class GameMain {
    public static void main(Map<String, List<String>> entrypoints) throws Exception {
        for (String name : entrypoints.getOrDefault("client", List.of())) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        class_310 client = new class_310();
        ClientPlayer player = client.field_1724 = new ClientPlayer();
        class_329 hud = new class_329(client);
        class_332 context = new class_332();
        class_9779 tickCounter = new class_9779();
        Screen screen = null;

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 2);
            String arg = words.length > 1 ? words[1] : "";
            try {
                switch (words[0]) {
                    case "health" -> player.health = Float.parseFloat(arg);
                    case "inventory" -> {
                        String[] slot = arg.split(" ");
                        player.inventory.slots[Integer.parseInt(slot[0])] = stack(slot[1]);
                    }
                    case "offhand" -> player.offhand = stack(arg);
                    case "arm" -> player.mainArm = switch (arg) {
                        case "left" -> class_1306.LEFT;
                        case "right" -> class_1306.field_6183;
                        default -> throw new IllegalArgumentException("no arm " + arg);
                    };
                    case "frame" -> {
                        hud.method_55805(context, tickCounter);
                        hud.method_1759(context, tickCounter);
                    }
                    case "wait" -> Thread.sleep(Long.parseLong(arg));
                    case "modmenu" -> {
                        for (String name : entrypoints.getOrDefault("modmenu", List.of())) {
                            screen = ((ModMenuApi) create(name)).getModConfigScreenFactory().create(screen);
                            screen.render();
                        }
                    }
                    case "set" -> screen.set(arg.substring(0, arg.lastIndexOf(' ')),
                            arg.substring(arg.lastIndexOf(' ') + 1));
                    case "done" -> screen = screen.close();
                    default -> throw new IllegalArgumentException("unknown command");
                }
            } catch (RuntimeException e) {
                System.out.println("can't use '" + line + "': " + e);
            }
        }
    }

    private static class_1799 stack(String item) {
        return switch (item) {
            case "totem" -> new class_1799(1, class_9334.field_54274);
            case "empty" -> new class_1799(0);
            default -> throw new IllegalArgumentException("no item " + item);
        };
    }

    private static Object create(String name) throws ReflectiveOperationException {
        return Class.forName(name, true, GameMain.class.getClassLoader()).getDeclaredConstructor().newInstance();
    }
}
