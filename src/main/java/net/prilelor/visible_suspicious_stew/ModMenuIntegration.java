/*
 * Holds the two saved display switches and builds the screen that edits them. The static CONFIG
 * handler owns the instance that get() returns. onInitializeClient fills that instance from
 * visible_sus_stews.json in the Fabric config directory, both mixins read its fields through
 * get(), and the screen's save action writes it back. Each option on the screen reads and writes a
 * field of that instance through a getter and a setter lambda.
 */
package net.prilelor.visible_suspicious_stew;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.SerialEntry;
import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder;
import dev.isxander.yacl3.impl.controller.TickBoxControllerBuilderImpl;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;

public class ModMenuIntegration implements ModMenuApi, ClientModInitializer {

  /**
   * Both mixins read this on every display: true uses the whole registry id string of the effect,
   * false only the part method_12832 returns.
   */
  @SerialEntry
  public boolean includeNamespace = true;

  /**
   * When true, the id text takes the effect's own color from method_5556; when false, it gets the
   * same class_124.field_1080 formatting as the duration suffix.
   */
  @SerialEntry
  public boolean useColor = true;

  public static final ConfigClassHandler<ModMenuIntegration> CONFIG = ConfigClassHandler.createBuilder(ModMenuIntegration.class)
      .serializer(config -> GsonConfigSerializerBuilder.create(config)
          .setPath(FabricLoader.getInstance().getConfigDir().resolve("visible_sus_stews.json"))
          .build())
      .build();

  public static ModMenuIntegration get() {
    return CONFIG.instance();
  }

  @Override
  public void onInitializeClient() {
    // Fills the handler's instance from the JSON file, and get() returns that same instance, so
    // the mixins see the saved values.
    CONFIG.load();
  }

  /**
   * The mod menu calls the returned factory with the parent screen. Each call builds a new YACL
   * screen over CONFIG, and saving on that screen runs CONFIG::save, which writes both fields back
   * to the file.
   */
  public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return parent -> YetAnotherConfigLib.create(CONFIG,

			(defaults, config, builder) -> builder
				.title(class_2561.method_43470("Nebula-Tweaks Settings"))
				.save(CONFIG::save)

				.category(
					ConfigCategory.createBuilder()
						.name(class_2561.method_43470("Settings"))

						.option(
							Option.<Boolean>createBuilder()
								.name(class_2561.method_43470("Include Namespace"))
								.description(OptionDescription.of(class_2561.method_43470("If the namespace should be included while displaying the effect")))
								.binding(
                  config.includeNamespace,
									() -> config.includeNamespace,
									(val) -> config.includeNamespace = val
								)
								.controller(TickBoxControllerBuilderImpl::new)
								.build()
						)

            .option(
							Option.<Boolean>createBuilder()
								.name(class_2561.method_43470("Set color"))
								.description(OptionDescription.of(class_2561.method_43470("Set the color of the id of the effect.")))
								.binding(
                  config.useColor,
									() -> config.useColor,
									(val) -> config.useColor = val
								)
								.controller(TickBoxControllerBuilderImpl::new)
								.build()
						)
						.build()
				)
        .build())
        .generateScreen(parent);
    }
}
