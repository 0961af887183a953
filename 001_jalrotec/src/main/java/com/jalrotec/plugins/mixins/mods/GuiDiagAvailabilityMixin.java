/*
 * Adds a Stages text field to the NPC availability sub-GUI and writes what is typed into the
 * edited Availability through IAvailabilityStage.
 */
package com.jalrotec.plugins.mixins.mods;

import com.jalrotec.api.IAvailabilityStage;

import noppes.npcs.client.gui.SubGuiNpcAvailability;
import noppes.npcs.client.gui.util.GuiNpcLabel;
import noppes.npcs.client.gui.util.GuiNpcTextField;
import noppes.npcs.controllers.data.Availability;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(SubGuiNpcAvailability.class)
public class GuiDiagAvailabilityMixin {

    @Shadow private Availability availabitily;

    @Inject(method = "func_73866_w_", at = @At("RETURN"), remap = false)
    private void onInitGui(CallbackInfo ci) {
        SubGuiNpcAvailability gui = (SubGuiNpcAvailability) (Object) this;

        // The label and field use id 52, which onTextFieldUnfocused checks to find this field; the
        // field starts empty rather than showing the saved stages.
        gui.addLabel(new GuiNpcLabel(52, "Стадии", gui.guiLeft + 4, gui.guiTop + 81));
        gui.addTextField(new GuiNpcTextField(52,gui, gui.getFontRenderer(), gui.guiLeft + 50, gui.guiTop + 81, 150, 20, ""));
    }

    // Стадии вводятся через ", " и заменяют прежний список
    @Inject(method = "unFocused", at = @At("RETURN"), remap = false)
    private void onTextFieldUnfocused(GuiNpcTextField textfield, CallbackInfo ci) {
        if(textfield.func_175206_d() == 52) {
            String input = textfield.func_146179_b();
            // Blank input is ignored and keeps the current stages; otherwise the list is cleared
            // and rebuilt.
            if (input != null && !input.isEmpty()) {
                // Example: "a,  b, , c" splits into "a", " b", "", "c"; trim turns " b" into "b"
                // and addStage drops the empty piece, giving {a, b, c}. The input "a,b" stays a
                // single stage.
                String[] stagesArray = input.split(", ");
                // The cast works because AvailabilityMixin adds IAvailabilityStage to
                // Availability.
                IAvailabilityStage availStaged = (IAvailabilityStage) availabitily;
                availStaged.clearStages();
                for (String stage : stagesArray) {
                    availStaged.addStage(stage.trim());
                }
            }
        }
    }
}
