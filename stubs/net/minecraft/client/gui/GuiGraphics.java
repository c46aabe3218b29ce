// Stand-in for the host type net.minecraft.client.gui.GuiGraphics (Minecraft 1.21 / NeoForge): 2D drawing that records each call, placed by its pose, into Minecraft.frameLog.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final PoseStack pose;
    private final MultiBufferSource.BufferSource bufferSource;

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.pose = new PoseStack();
        this.bufferSource = bufferSource;
    }

    private void record(String line) {
        minecraft.frameLog.add(line);
    }

    /** The GUI position of (x, y) after the current pose. */
    private String at(float x, float y) {
        Vector3f p = pose.last().pose().transformPosition(x, y, 0.0F, new Vector3f());
        return fmt(p.x) + "," + fmt(p.y);
    }

    private static String fmt(float v) {
        return v == Math.rint(v) ? String.valueOf((int) v) : String.format("%.2f", v);
    }

    private static String color(int argb) {
        return String.format("#%08x", argb);
    }

    private static String id(ItemStack stack) {
        return BuiltInRegistries.ITEM.getKey(stack.getItem()) + (stack.getCount() != 1 ? " x" + stack.getCount() : "");
    }

    public int guiWidth() {
        return minecraft.getWindow().getGuiScaledWidth();
    }

    public int guiHeight() {
        return minecraft.getWindow().getGuiScaledHeight();
    }

    public PoseStack pose() {
        return pose;
    }

    public void flush() {
        bufferSource.endBatch();
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) {
            return 0;
        }
        record("string \"" + text + "\" at " + at(x, y) + " color " + color(color) + (dropShadow ? " shadow" : ""));
        return x + font.width(text) + (dropShadow ? 1 : 0);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text, x, y, color, true);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text == null ? null : text.getString(), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, String text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawCenteredString(font, text.getString(), x, y, color);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        record("fill " + at(minX, minY) + " to " + at(maxX, maxY) + " color " + color(color));
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        record("blit " + texture + " at " + at(x, y) + " uv " + u + "," + v + " size " + width + "x" + height);
    }

    public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        record("blit " + texture + " at " + at(x, y) + " uv " + fmt(u) + "," + fmt(v) + " size " + width + "x" + height + " of " + textureWidth + "x" + textureHeight);
    }

    /**
     * Here the blitOffset depth is dropped. The real overload uses it as the z of the drawn quad.
     */
    public void blit(ResourceLocation texture, int x, int y, int blitOffset, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        blit(texture, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        record("sprite " + sprite + " at " + at(x, y) + " size " + width + "x" + height);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        if (stack != null && !stack.isEmpty()) {
            record("guiitem " + id(stack) + " model " + minecraft.getItemRenderer().modelNames(minecraft.getItemRenderer().getModel(stack, minecraft.level, minecraft.player, 0)) + " at " + at(x, y));
        }
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        renderItemDecorations(font, stack, x, y, null);
    }

    /**
     * Only the count or the given text is recorded here. The real method also draws the durability
     * bar and the cooldown overlay.
     */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y, String text) {
        if (stack != null && !stack.isEmpty() && (stack.getCount() != 1 || text != null)) {
            String label = text == null ? String.valueOf(stack.getCount()) : text;
            drawString(font, label, x + 19 - 2 - font.width(label), y + 6 + 3, 16777215, true);
        }
    }

    /**
     * Only the item id is recorded here, whereas the real call draws the lines of the stack's
     * tooltip.
     */
    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        record("tooltip item " + id(stack) + " at " + at(mouseX, mouseY));
    }

    public void renderComponentTooltip(Font font, List<Component> lines, int mouseX, int mouseY) {
        StringBuilder sb = new StringBuilder("tooltip");
        for (Component line : lines) {
            sb.append(" \"").append(line.getString()).append('"');
        }
        record(sb + " at " + at(mouseX, mouseY));
    }
}
