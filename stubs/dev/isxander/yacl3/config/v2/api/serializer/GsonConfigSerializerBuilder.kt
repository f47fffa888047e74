// Stand-in for YACL's Gson serializer builder: it hands the settings file's path to the config handler.
package dev.isxander.yacl3.config.v2.api.serializer

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler
import java.nio.file.Path

class GsonConfigSerializerBuilder<T> {
  private lateinit var path: Path
  fun setPath(path: Path) = apply { this.path = path }
  fun build() = path
  companion object { @JvmStatic fun <T> create(handler: ConfigClassHandler<T>) = GsonConfigSerializerBuilder<T>() }
}
