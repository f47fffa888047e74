// Stand-in for Fabric API's event: the game calls its listeners.
package net.fabricmc.fabric.api.event

class Event<T> {
  val listeners = mutableListOf<T>()
  fun register(listener: T) { listeners += listener }
}
