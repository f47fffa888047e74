// Stand-in for YACL's config handler: it keeps an instance of the settings class, and loads and saves its fields as JSON with Gson.
package dev.isxander.yacl3.config.v2.api

import com.google.gson.Gson
import java.nio.file.Files
import java.nio.file.Path

annotation class SerialEntry

class ConfigClassHandler<T>(private val type: Class<T>) {
  private lateinit var path: Path
  private var instance = defaults()
  fun serializer(serializer: (ConfigClassHandler<T>) -> Path) = apply { path = serializer(this) }
  fun build() = this
  fun instance() = instance
  fun defaults(): T = type.getConstructor().newInstance()
  fun load() { if (Files.exists(path)) instance = Gson().fromJson(Files.readString(path), type) }
  fun save() { Files.createDirectories(path.parent); Files.writeString(path, Gson().toJson(instance)) }
  companion object { @JvmStatic fun <T> createBuilder(type: Class<T>) = ConfigClassHandler(type) }
}
