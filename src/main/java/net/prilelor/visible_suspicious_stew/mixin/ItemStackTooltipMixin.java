/*
 * Adds an effect line to the list the target's getTooltip returns, once that list is built. For a
 * class_1802.field_8766 stack whose class_9334.field_49652 component is non-empty, it formats the
 * first effect's id and duration the same way as HotbarChangeMixin. It checks Client.isEnabled and
 * both config switches, then inserts the line below the name and any lore lines unless a line with
 * the same text is already there.
 */
package net.prilelor.visible_suspicious_stew.mixin;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9298;
import net.minecraft.class_9334;
import net.prilelor.visible_suspicious_stew.ModMenuIntegration;
import net.prilelor.visible_suspicious_stew.client.Client;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1799.class)
public class ItemStackTooltipMixin {
    @Inject(method = "getTooltip", at = @At("RETURN"))
    private void onInjectTooltip(class_1792.class_9635 context, class_1657 player, class_1836 type, CallbackInfoReturnable<List<class_2561>> cir) {
        // The double cast is needed because the mixin class does not extend class_1799 at compile
        // time; at run time this is the stack whose tooltip is being built.
        class_1799 stack = (class_1799) (Object) this;


        if (!Client.isEnabled) return;
        if (stack.method_7909() != class_1802.field_8766) return;

        class_9298 effects = stack.method_58694(class_9334.field_49652);
        if (effects == null || effects.comp_2416().isEmpty()) return;

        // Only the first effect is described, however many the component lists.
        class_9298.class_8751 effectInstance = effects.comp_2416().getFirst();
        class_1291 effect = effectInstance.comp_1838().comp_349();
        int color = effect.method_5556();

        // Get effect ID (with or without namespace)
        String effectId;
        // Returns without adding anything when the effect has no registry id.
        if (class_7923.field_41174.method_10221(effect) == null) return;
        if (ModMenuIntegration.get().includeNamespace) {
          effectId = class_7923.field_41174.method_10221(effect).toString();
        } else {
          effectId = class_7923.field_41174.method_10221(effect).method_12832();
        }

        // Get duration in seconds
        int duration = effectInstance.comp_1839();
        double seconds = duration / 20.0;
        // Whole seconds print without a decimal point: 40 ticks gives "2", and 30 ticks gives
        // "1.5".
        String durationText = (seconds % 1 == 0) ? Integer.toString((int) seconds) : Double.toString(seconds);

        // Build the text
        class_2561 text;
        if (ModMenuIntegration.get().useColor) {
          text = class_2561.method_43470(effectId)
          .method_27694(style -> style.method_36139(color))
          .method_10852(class_2561.method_43470(" for " + durationText + "s").method_27692(class_124.field_1080));
        } else {
          text = class_2561.method_43470(effectId).method_27692(class_124.field_1080)
          .method_10852(class_2561.method_43470(" for " + durationText + "s").method_27692(class_124.field_1080));
        }

        // At RETURN the callback holds the list the method is about to return, so adding to it
        // changes the tooltip that is shown.
        List<class_2561> tooltip = cir.getReturnValue();

        // Try to not add the same line twice
        boolean alreadyPresent = tooltip.stream()
            .anyMatch(t -> t.getString().equals(text.getString()));

        if (!alreadyPresent) {
            // Insert right after the item name
            int insertIndex = 1;

            // Skip past any lore lines
            class_9290 lore = stack.method_58694(class_9334.field_49632);
            // Index 0 is taken to be the item name. With two lore lines the new line goes at 1 + 2
            // = 3, right after them; a missing lore component counts as zero lines.
            int loreLines = lore != null ? lore.comp_2400().size() : 0;
            insertIndex += loreLines;

            // List.add with an index shifts the lines at and after that position down by one
            // rather than replacing them.
            tooltip.add(insertIndex, text);
        }
    }
}
