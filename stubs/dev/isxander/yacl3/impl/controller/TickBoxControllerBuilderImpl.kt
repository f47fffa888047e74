// Stand-in for YACL's tick box controller.
package dev.isxander.yacl3.impl.controller

import dev.isxander.yacl3.api.Option

class TickBoxControllerBuilderImpl(option: Option<Boolean>)
