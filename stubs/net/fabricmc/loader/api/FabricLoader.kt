// Stand-in for Fabric Loader, and the start: it is the Mixin service, loads the game and the mod through the Mixin transformer, runs the game, and hands out the config folder and the entrypoints of fabric.mod.json.
package net.fabricmc.loader.api

import com.google.gson.JsonParser
import java.net.URL
import java.nio.file.Path
import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual
import org.spongepowered.asm.mixin.MixinEnvironment
import org.spongepowered.asm.mixin.Mixins
import org.spongepowered.asm.mixin.transformer.IMixinTransformer
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory
import org.spongepowered.asm.service.*

@Suppress("UNCHECKED_CAST")
class FabricLoader : MixinServiceAbstract(), IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
  fun getConfigDir(): Path = Path.of("config")
  // Reads each entrypoint only as a plain class name and makes it through its no-argument
  // constructor. Fabric Loader also accepts entries written as objects with a language adapter;
  // asString throws on those here.
  fun <T> getEntrypoints(key: String, type: Class<T>) = mod.getAsJsonObject("entrypoints").getAsJsonArray(key).map { type.cast(loader.loadClass(it.asString).getConstructor().newInstance()) }
  override fun getName() = "FabricLoader"
  override fun isValid() = true
  override fun offer(internal: IMixinInternal) { if (internal is IMixinTransformerFactory) transformer = internal.createTransformer() }
  override fun getClassProvider() = this
  override fun getBytecodeProvider() = this
  override fun getTransformerProvider() = null
  override fun getClassTracker() = null
  override fun getAuditTrail() = null
  override fun getPlatformAgents() = listOf<String>()
  override fun getPrimaryContainer() = ContainerHandleVirtual(name)
  override fun getResourceAsStream(name: String) = loader.getResourceAsStream(name)
  override fun getClassPath() = arrayOf<URL>()
  override fun findClass(name: String) = loader.loadClass(name)
  override fun findClass(name: String, initialize: Boolean) = Class.forName(name, initialize, loader)
  override fun findAgentClass(name: String, initialize: Boolean) = findClass(name, initialize)
  override fun getClassNode(name: String) = getClassNode(name, true, 0)
  override fun getClassNode(name: String, runTransformers: Boolean) = getClassNode(name, runTransformers, 0)
  override fun getClassNode(name: String, runTransformers: Boolean, readerFlags: Int) = ClassNode().also { ClassReader(bytes(name)).accept(it, readerFlags) }
  override fun resolveKey(name: String) = Key(name)
  override fun <T> getProperty(key: IPropertyKey) = properties[key] as T
  override fun setProperty(key: IPropertyKey, value: Any?) { properties[key] = value }
  override fun <T> getProperty(key: IPropertyKey, defaultValue: T) = (properties[key] ?: defaultValue) as T
  override fun getPropertyString(key: IPropertyKey, defaultValue: String) = properties[key]?.toString() ?: defaultValue
  data class Key(val name: String) : IPropertyKey
  companion object {
    private val properties = mutableMapOf<IPropertyKey, Any?>()
    private lateinit var transformer: IMixinTransformer
    private val gamePackages = listOf("net.minecraft", "net.prilelor", "net.fabricmc.fabric", "com.terraformersmc", "dev.isxander")
    private val loader = object : ClassLoader(FabricLoader::class.java.classLoader) {
      override fun loadClass(name: String, resolve: Boolean): Class<*> = if (gamePackages.none { name.startsWith(it) }) super.loadClass(name, resolve)
        else findLoadedClass(name) ?: transformer.transformClassBytes(name, name, bytes(name)).let { defineClass(name, it, 0, it.size) }
    }
    private fun bytes(name: String): ByteArray = loader.parent.getResourceAsStream(name.replace('.', '/') + ".class")?.readBytes() ?: throw ClassNotFoundException(name)
    private val mod = JsonParser().parse(loader.getResourceAsStream("fabric.mod.json")!!.reader()).asJsonObject
    /**
     * Makes a new object on each call, whereas Fabric Loader's getInstance gives the same loader
     * every time; all the state here lives in the companion, so every copy shares it.
     */
    @JvmStatic fun getInstance() = FabricLoader()
    @JvmStatic fun main(args: Array<String>) {
      System.setProperty("mixin.service", FabricLoader::class.java.name)
      MixinBootstrap.init()
      mod.getAsJsonArray("mixins").forEach { Mixins.addConfiguration(it.asString) }
      MixinEnvironment::class.java.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase::class.java).apply { isAccessible = true }.invoke(null, MixinEnvironment.Phase.DEFAULT)
      loader.loadClass("net.minecraft.MinecraftKt").getMethod("main", Array<String>::class.java).invoke(null, args)
    }
  }
}
