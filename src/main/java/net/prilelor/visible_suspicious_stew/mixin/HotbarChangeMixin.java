/*
 * Injects at the start of the target's syncSelectedSlot. When the selected slot differs from the
 * last one seen and the item now held is class_1802.field_8766, it shows that item's first effect
 * on the action bar. It checks Client.isEnabled, reads both switches from
 * ModMenuIntegration.get(), and builds the same id-and-duration text as the tooltip mixin.
 */
package net.prilelor.visible_suspicious_stew.mixin;

import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_636;
import net.minecraft.class_7923;
import net.minecraft.class_9298;
import net.minecraft.class_9334;
import net.prilelor.visible_suspicious_stew.ModMenuIntegration;
import net.prilelor.visible_suspicious_stew.client.Client;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_636.class)
public class HotbarChangeMixin {

    /**
     * Kept per instance of the target class; starting at -1 makes the first call with any
     * non-negative slot count as a change.
     */
    @Unique
    private int lastSlot = -1;

    @Inject(method = "syncSelectedSlot", at = @At("HEAD"))
    private void onSyncSelectedSlot(CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        if (!Client.isEnabled) return;
        if (client.field_1724 == null) return;

        int slot = client.field_1724.method_31548().method_67532();
        class_1799 stack = client.field_1724.method_31548().method_5438(slot);

        // Only a change of slot posts the message, so repeated syncs on the same slot do not post
        // it again. lastSlot is updated before the item checks, so moving onto another item and
        // back still shows the text again.
        if (slot != lastSlot) {
            lastSlot = slot;

            if (stack.method_7909() != class_1802.field_8766) return;

            class_9298 stewEffects = stack.method_58694(class_9334.field_49652);
            if (stewEffects == null || stewEffects.comp_2416().isEmpty()) return;

            // Only the first entry is shown, even when the list holds several effects.
            class_9298.class_8751 stewEffect = stewEffects.comp_2416().getFirst();
            class_1291 effect = stewEffect.comp_1838().comp_349();
            int color = effect.method_5556();

            // Get effect ID (with or without namespace)
            String effectId;
            // Returns without showing anything when the effect has no registry id; this also
            // guards the two lookups below.
            if (class_7923.field_41174.method_10221(effect) == null) return;
            if (ModMenuIntegration.get().includeNamespace) {
                effectId = class_7923.field_41174.method_10221(effect).toString();
            } else {
                effectId = class_7923.field_41174.method_10221(effect).method_12832();
            }


            // Get duration in seconds
            int duration = stewEffect.comp_1839();
            double seconds = duration / 20.0;
            // The tick count is divided by 20. For 160 the result is 8.0, whole, so the text is
            // "8"; for 90 the result is 4.5, so Double.toString gives "4.5".
            String durationText = (seconds % 1 == 0) ? Integer.toString((int) seconds) : Double.toString(seconds);

            // Build the text
            class_2561 text;
            // In both branches the " for Ns" suffix has class_124.field_1080 formatting; the flag
            // only decides whether the id takes the effect's color or that same formatting.
            if (ModMenuIntegration.get().useColor) {
              text = class_2561.method_43470(effectId)
                .method_27694(style -> style.method_36139(color))
                .method_10852(class_2561.method_43470(" for " + durationText + "s").method_27692(class_124.field_1080));
            } else {
              text = class_2561.method_43470(effectId).method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(" for " + durationText + "s").method_27692(class_124.field_1080));
            }
            
            // Display on actionbar
            client.field_1724.method_7353(text, true);
        }
    }
}
