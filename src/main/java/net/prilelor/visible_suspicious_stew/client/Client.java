/*
 * Registers a toggle key binding (B by default) and flips the shared isEnabled flag, which both
 * mixins check before they show anything.
 */
package net.prilelor.visible_suspicious_stew.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class Client implements ClientModInitializer {


  public static final String KEY_CATEGORY_VSS = "key.category.vss";
  public static final String KEY_TOGGLE = "key.vss.toggle";

  public static class_304 toggle;
  /**
   * This flag is not part of the saved config, so it starts as true again each time the class
   * loads.
   */
  public static boolean isEnabled = true;

  @Override
  public void onInitializeClient() {
    toggle = KeyBindingHelper.registerKeyBinding(new class_304(KEY_TOGGLE, class_3675.class_307.field_1668, GLFW.GLFW_KEY_B, KEY_CATEGORY_VSS));

    // Polled once at the end of each client tick; each tick in which method_1436 returns true
    // inverts the flag once.
    ClientTickEvents.END_CLIENT_TICK.register(client -> {
      if (toggle.method_1436()) {
        isEnabled = !isEnabled;
      }
    });

  }
}
