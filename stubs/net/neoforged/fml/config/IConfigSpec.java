// Stand-in for the host type net.neoforged.fml.config.IConfigSpec (Minecraft 1.21 / NeoForge): a config specification a mod registers (ModConfigSpec).
package net.neoforged.fml.config;

public interface IConfigSpec {
}
