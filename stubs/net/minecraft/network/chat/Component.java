// Stand-in for the host type net.minecraft.network.chat.Component (Minecraft 1.21 / NeoForge): a piece of text; no language file is loaded, so a translatable one reads as its key.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    /**
     * The text of this component alone, without its siblings.
     */
    String getContentString();

    List<Component> getSiblings();

    default String getString() {
        StringBuilder sb = new StringBuilder(getContentString());
        for (Component sibling : getSiblings()) sb.append(sibling.getString());
        return sb.toString();
    }

    static MutableComponent empty() {
        return new MutableComponent("");
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    /**
     * Equals literal(key) here, unlike the game's translatable contents.
     */
    static MutableComponent translatable(String key) {
        return new MutableComponent(key);
    }
}
