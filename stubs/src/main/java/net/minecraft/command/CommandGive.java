// Stand-in for Minecraft's give command: give <player> <item> [count].
package net.minecraft.command;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

public class CommandGive extends CommandBase {
    public String func_71517_b() { return "give"; }

    @Override
    public int func_82362_a() { return 2; }

    public String func_71518_a(ICommandSender sender) { return "commands.give.usage"; }

    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 2) throw new CommandException("commands.give.usage");
        EntityPlayerMP player = server.func_184103_al().func_152612_a(args[0]);
        if (player == null) throw new CommandException("commands.generic.player.notFound", args[0]);
        Item item = Item.func_111206_d(args[1]);
        if (item == null) throw new CommandException("commands.give.item.notFound", args[1]);
        int count;
        try {
            // The game bounds the count to 1 up to the item's stack limit; this stub takes any
            // int, and ignores any data argument.
            count = args.length > 2 ? Integer.parseInt(args[2]) : 1;
        } catch (NumberFormatException e) {
            throw new CommandException("commands.generic.num.invalid", args[2]);
        }
        ItemStack stack = new ItemStack(item, count, 0);
        String name = stack.getDisplayName();
        if (!player.field_71071_by.func_70441_a(stack)) player.func_71019_a(stack, false);
        func_152373_a(sender, this, "commands.give.success", name, count, player.func_70005_c_());
    }
}
