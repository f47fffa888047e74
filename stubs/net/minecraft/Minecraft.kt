// Stand-in for Minecraft 1.21.5 under its intermediary names: the members this mod calls, and a game that plays one player action a line from standard input.
package net.minecraft

import net.fabricmc.api.ClientModInitializer
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.fabricmc.loader.api.FabricLoader

enum class class_124(val color: Int) { field_1080(0xAAAAAA) }
class class_1291(private val color: Int) { fun method_5556() = color }
class class_1657 {
  private val inventory = class_1661()
  fun method_31548() = inventory
  /**
   * Prints only action bar messages. In the game, a call with overlay false puts the text in chat,
   * but this stub drops it.
   */
  fun method_7353(text: class_2561, overlay: Boolean) { if (overlay) println("action bar: $text") }
}
class class_1661 {
  var selected = 0
  /**
   * Holds only nine slots, the hotbar, whereas the game's player inventory also holds main, armor
   * and offhand stacks; a slot number above 8 in an action throws here.
   */
  val stacks = Array(9) { class_1799(class_1792("Air")) }
  fun method_67532() = selected
  fun method_5438(slot: Int) = stacks[slot]
}
class class_1792(val name: String) { class class_9635 }
class class_1799(private val item: class_1792) {
  private val components = mutableMapOf<class_9331<*>, Any>()
  fun method_7909() = item
  @Suppress("UNCHECKED_CAST") fun <T> method_58694(type: class_9331<T>) = components[type] as T?
  fun <T : Any> set(type: class_9331<T>, value: T) { components[type] = value }
  fun getTooltip(context: class_1792.class_9635, player: class_1657?, type: class_1836) = (listOf(class_2561.method_43470(item.name)) + (method_58694(class_9334.field_49632)?.comp_2400 ?: listOf())).toMutableList()
}
object class_1802 { @JvmField val field_8766 = class_1792("Suspicious Stew") }
class class_1836
class class_2378<T> {
  private val ids = mutableMapOf<T, class_2960>()
  fun method_10221(entry: T) = ids[entry]
  fun register(id: class_2960, entry: T) { ids[entry] = id }
}
class class_2561(private val content: String) {
  private var style = class_2583(null)
  private val siblings = mutableListOf<class_2561>()
  fun method_27694(styler: (class_2583) -> class_2583) = apply { style = styler(style) }
  fun method_27692(formatting: class_124) = apply { style = style.method_36139(formatting.color) }
  fun method_10852(text: class_2561) = apply { siblings += text }
  fun getString(): String = content + siblings.joinToString("") { it.getString() }
  override fun toString() = (style.color?.let { "[#%06x]".format(it) } ?: "") + content + siblings.joinToString("")
  companion object { @JvmStatic fun method_43470(content: String) = class_2561(content) }
}
class class_2583(val color: Int?) { fun method_36139(color: Int) = class_2583(color) }
class class_2960(private val id: String) {
  fun method_12832() = id.substringAfter(':')
  override fun toString() = id
}
class class_304(key: String, type: class_3675.class_307, private val code: Int, category: String) {
  private var presses = 0
  init { all += this }
  fun method_1436() = (presses > 0).also { if (it) presses-- }
  companion object { private val all = mutableListOf<class_304>(); fun press(code: Int) = all.filter { it.code == code }.forEach { it.presses++ } }
}
class class_310 {
  @JvmField var field_1724: class_1657? = class_1657()
  private val interactionManager = class_636()
  fun tick() { interactionManager.tick(); ClientTickEvents.END_CLIENT_TICK.listeners.forEach { it.onEndTick(this) } }
  companion object { private val instance = class_310(); @JvmStatic fun method_1551() = instance }
}
class class_3675 { enum class class_307 { field_1668 } }
open class class_437
class class_636 {
  fun tick() = syncSelectedSlot()
  /**
   * Empty here. In the game it sends the selected slot to the server when it differs from the last
   * one sent.
   */
  private fun syncSelectedSlot() {}
}
@JvmRecord data class class_6880<T>(val comp_349: T)
object class_7923 { @JvmField val field_41174 = class_2378<class_1291>() }
@JvmRecord data class class_9290(val comp_2400: List<class_2561>)
@JvmRecord data class class_9298(val comp_2416: List<class_8751>) { @JvmRecord data class class_8751(val comp_1838: class_6880<class_1291>, val comp_1839: Int) }
class class_9331<T>
object class_9334 { @JvmField val field_49632 = class_9331<class_9290>(); @JvmField val field_49652 = class_9331<class_9298>() }

fun main() {
  FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer::class.java).forEach { it.onInitializeClient() }
  val client = class_310.method_1551()
  val inventory = client.field_1724!!.method_31548()
  while (true) {
    val words = (readlnOrNull() ?: break).split(" ", limit = 6)
    when (words[0]) {
      "give" -> inventory.stacks[words[1].toInt()] = class_1799(class_1802.field_8766).apply {
        val effects = if (words.size < 5) listOf() else listOf(class_9298.class_8751(class_6880(class_1291(words[3].toInt(16)).also { class_7923.field_41174.register(class_2960(words[2]), it) }), words[4].toInt()))
        set(class_9334.field_49652, class_9298(effects))
        if (words.size > 5) set(class_9334.field_49632, class_9290(listOf(class_2561.method_43470(words[5]))))
      }
      "select" -> inventory.selected = words[1].toInt()
      "hover" -> inventory.method_5438(words[1].toInt()).getTooltip(class_1792.class_9635(), client.field_1724, class_1836()).forEach(::println)
      "key" -> class_304.press(words[1].toInt())
      else -> println("unknown action: ${words[0]}")
    }
    client.tick()
  }
}
