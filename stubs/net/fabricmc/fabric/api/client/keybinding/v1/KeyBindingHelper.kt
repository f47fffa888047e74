// Stand-in for Fabric API's key binding registry: a key binding is live once made, as in the game.
package net.fabricmc.fabric.api.client.keybinding.v1

import net.minecraft.class_304

object KeyBindingHelper { @JvmStatic fun registerKeyBinding(binding: class_304) = binding }
