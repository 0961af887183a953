// Stand-in for Forge's PermissionAPI: registered nodes and the permission handler in force (by default: a node's
// default level, with operators holding OP nodes).
package net.minecraftforge.server.permission;

import java.util.HashMap;
import java.util.Map;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class PermissionAPI {
    private static final Map<String, DefaultPermissionLevel> NODES = new HashMap<>();
    private static IPermissionHandler handler = new IPermissionHandler() {
        public void registerNode(String node, DefaultPermissionLevel level, String desc) { NODES.put(node, level); }

        public boolean hasPermission(GameProfile profile, String node) {
            DefaultPermissionLevel level = NODES.getOrDefault(node, DefaultPermissionLevel.NONE);
            return level == DefaultPermissionLevel.ALL || level == DefaultPermissionLevel.OP
                    && FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_152596_g(profile);
        }
    };

    /**
     * No null check here; Forge rejects a null handler with a NullPointerException.
     */
    public static void setPermissionHandler(IPermissionHandler newHandler) { handler = newHandler; }

    public static String registerNode(String node, DefaultPermissionLevel level, String desc) {
        handler.registerNode(node, level, desc);
        return node;
    }

    public static boolean hasPermission(EntityPlayer player, String node) { return handler.hasPermission(player.func_146103_bH(), node); }
}
