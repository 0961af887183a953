// Stand-in for Forge's IPermissionHandler: decides whether a player holds a permission node.
package net.minecraftforge.server.permission;

import com.mojang.authlib.GameProfile;

public interface IPermissionHandler {
    void registerNode(String node, DefaultPermissionLevel level, String desc);

    boolean hasPermission(GameProfile profile, String node);
}
