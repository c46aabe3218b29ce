// Stand-in for the host type net.minecraft.ResourceLocationException (Minecraft 1.21 / NeoForge): thrown for an id with characters the game does not allow.
package net.minecraft;

public class ResourceLocationException extends RuntimeException {
    public ResourceLocationException(String message) {
        super(message);
    }
}
