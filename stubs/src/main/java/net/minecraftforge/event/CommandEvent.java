// Stand-in for Forge's CommandEvent: a command a sender runs, posted after its permission check and before it runs;
// cancelling it stops the command.
package net.minecraftforge.event;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

@Cancelable
public class CommandEvent extends Event {
    private final ICommand command;
    private final ICommandSender sender;

    public CommandEvent(ICommand command, ICommandSender sender) {
        this.command = command;
        this.sender = sender;
    }

    public ICommand getCommand() { return command; }

    public ICommandSender getSender() { return sender; }
}
