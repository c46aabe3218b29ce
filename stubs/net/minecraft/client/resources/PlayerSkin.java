// Stand-in for the host type net.minecraft.client.resources.PlayerSkin (Minecraft 1.21 / NeoForge): only the skin model kinds, which name the player renderers.
package net.minecraft.client.resources;

public final class PlayerSkin {

    public enum Model {
        SLIM("slim"),
        WIDE("default");

        private final String id;

        Model(String id) {
            this.id = id;
        }

        public String id() {
            return this.id;
        }
    }
}
