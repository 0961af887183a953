// Stand-in for Forge's DefaultPermissionLevel: who holds a node when no handler says otherwise.
package net.minecraftforge.server.permission;

public enum DefaultPermissionLevel { ALL, OP, NONE }
