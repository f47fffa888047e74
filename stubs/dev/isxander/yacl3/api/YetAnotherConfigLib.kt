// Stand-in for YACL's screen builders: each class is its own builder and keeps nothing, as no screen is drawn here.
package dev.isxander.yacl3.api

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler
import java.util.function.Consumer
import net.minecraft.class_2561
import net.minecraft.class_437

class YetAnotherConfigLib {
  fun title(title: class_2561) = this
  fun save(save: Runnable) = this
  fun category(category: ConfigCategory) = this
  fun build() = this
  /**
   * Returns a blank screen with no options, unlike YACL, which builds a screen from the title,
   * categories and options it was given.
   */
  fun generateScreen(parent: class_437?) = class_437()
  fun interface ConfigBackedBuilder<T> { fun build(defaults: T, config: T, builder: YetAnotherConfigLib): YetAnotherConfigLib }
  companion object { @JvmStatic fun <T> create(handler: ConfigClassHandler<T>, builder: ConfigBackedBuilder<T>) = builder.build(handler.defaults(), handler.instance(), YetAnotherConfigLib()) }
}
class ConfigCategory {
  fun name(name: class_2561) = this
  fun option(option: Option<*>) = this
  fun build() = this
  companion object { @JvmStatic fun createBuilder() = ConfigCategory() }
}
class Option<T> {
  fun name(name: class_2561) = this
  fun description(description: OptionDescription) = this
  fun binding(defaultValue: T, getter: () -> T, setter: Consumer<T>) = this
  fun controller(controller: (Option<T>) -> Any) = this
  fun build() = this
  companion object { @JvmStatic fun <T> createBuilder() = Option<T>() }
}
class OptionDescription { companion object { @JvmStatic fun of(text: class_2561) = OptionDescription() } }
