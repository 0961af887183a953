/*
 * Client key binding, by default F4, that opens the mod's GUI with id 0 when pressed. init must
 * run once to register the binding with the controls settings, and an instance must be on the
 * event bus for onKeyInput to react.
 */
package com.jalrotec.handlers;

import com.jalrotec.BUMain;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

@SideOnly(Side.CLIENT)
public class BebrocraftKeybinds {
    public static KeyBinding KEY_SERVER_MENU = new KeyBinding(
            "Открыть меню сервера", // Название
            Keyboard.KEY_F4,            // Клавиша по умолчанию (можно изменить в настройках клавиш)
            "Bebrocraft"                // Категория, будет отображаться в разделе настроек управления
    );

    public static void init() {
        ClientRegistry.registerKeyBinding(KEY_SERVER_MENU);
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        // Reacts to a pending press of the binding; the GUI id and the three coordinates passed
        // are all 0.
        if (KEY_SERVER_MENU.func_151468_f()) {
            Minecraft.func_71410_x().field_71439_g.openGui(
                    BUMain.INSTANCE, 0,
                    Minecraft.func_71410_x().field_71441_e, 0, 0, 0);
        }
    }
}
