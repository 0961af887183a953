// Stand-in for Forge's ServerChatEvent: a chat line a player sent, before it is broadcast.
package net.minecraftforge.event;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class ServerChatEvent extends Event {
    private final String message;
    private final EntityPlayerMP player;
    private final ITextComponent component;

    public ServerChatEvent(EntityPlayerMP player, String message, ITextComponent component) {
        this.player = player;
        this.message = message;
        this.component = component;
    }

    public String getMessage() { return message; }

    public EntityPlayerMP getPlayer() { return player; }

    public ITextComponent getComponent() { return component; }
}
