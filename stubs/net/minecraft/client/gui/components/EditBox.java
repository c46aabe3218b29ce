// Stand-in for the host type net.minecraft.client.gui.components.EditBox (Minecraft 1.21 / NeoForge): a one-line text field with a cursor, typing, Backspace/Delete, arrows, select-all/copy/paste/cut, a filter, a maximum length and a responder.
package net.minecraft.client.gui.components;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class EditBox extends AbstractWidget {
    private static final ResourceLocation TEXT_FIELD = ResourceLocation.withDefaultNamespace("widget/text_field");
    private static final ResourceLocation TEXT_FIELD_HIGHLIGHTED = ResourceLocation.withDefaultNamespace("widget/text_field_highlighted");
    private final Font font;
    private String value = "";
    /**
     * No setter exists here for the maximum length, border, editable flag, colors, filter or hint,
     * unlike the real setMaxLength, setBordered, setEditable, setTextColor, setFilter and setHint,
     * so these keep their start values and the hint is never drawn.
     */
    private int maxLength = 32;
    private boolean bordered = true;
    private boolean isEditable = true;
    private int cursorPos;
    private int highlightPos;
    private int textColor = 14737632;
    private int textColorUneditable = 7368816;
    private Consumer<String> responder;
    private Predicate<String> filter = Objects::nonNull;
    private Component hint;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        this(font, x, y, width, height, null, message);
    }

    public EditBox(Font font, int x, int y, int width, int height, EditBox editBox, Component message) {
        super(x, y, width, height, message);
        this.font = font;
        if (editBox != null) {
            this.setValue(editBox.getValue());
        }
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    public void setValue(String text) {
        if (this.filter.test(text)) {
            if (text.length() > this.maxLength) {
                this.value = text.substring(0, this.maxLength);
            } else {
                this.value = text;
            }
            this.moveCursorToEnd(false);
            this.setHighlightPos(this.cursorPos);
            this.onValueChange(text);
        }
    }

    public String getValue() {
        return this.value;
    }

    public String getHighlighted() {
        int i = Math.min(this.cursorPos, this.highlightPos);
        int j = Math.max(this.cursorPos, this.highlightPos);
        return this.value.substring(i, j);
    }

    public void insertText(String textToWrite) {
        int i = Math.min(this.cursorPos, this.highlightPos);
        int j = Math.max(this.cursorPos, this.highlightPos);
        int room = this.maxLength - this.value.length() - (i - j);
        if (room > 0) {
            String text = filterText(textToWrite);
            if (text.length() > room) {
                text = text.substring(0, room);
            }
            String newValue = new StringBuilder(this.value).replace(i, j, text).toString();
            if (this.filter.test(newValue)) {
                this.value = newValue;
                this.setCursorPosition(i + text.length());
                this.setHighlightPos(this.cursorPos);
                this.onValueChange(this.value);
            }
        }
    }

    private static String filterText(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (c != 167 && c >= ' ' && c != 127) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private void onValueChange(String newText) {
        if (this.responder != null) {
            this.responder.accept(newText);
        }
    }

    private void deleteText(int count) {
        if (Screen.hasControlDown()) {
            this.deleteWords(count);
        } else {
            this.deleteChars(count);
        }
    }

    public void deleteWords(int num) {
        if (!this.value.isEmpty()) {
            if (this.highlightPos != this.cursorPos) {
                this.insertText("");
            } else {
                this.deleteCharsToPos(this.getWordPosition(num));
            }
        }
    }

    public void deleteChars(int num) {
        this.deleteCharsToPos(this.getCursorPos(num));
    }

    public void deleteCharsToPos(int pos) {
        if (!this.value.isEmpty()) {
            if (this.highlightPos != this.cursorPos) {
                this.insertText("");
            } else {
                int i = Math.min(pos, this.cursorPos);
                int j = Math.max(pos, this.cursorPos);
                if (i != j) {
                    String newValue = new StringBuilder(this.value).delete(i, j).toString();
                    if (this.filter.test(newValue)) {
                        this.value = newValue;
                        this.moveCursorTo(i, false);
                    }
                    this.onValueChange(this.value);
                }
            }
        }
    }

    public int getWordPosition(int numWords) {
        int pos = this.cursorPos;
        boolean back = numWords < 0;
        for (int n = 0; n < Math.abs(numWords); n++) {
            if (!back) {
                int len = this.value.length();
                pos = this.value.indexOf(' ', pos);
                if (pos == -1) {
                    pos = len;
                } else {
                    while (pos < len && this.value.charAt(pos) == ' ') {
                        pos++;
                    }
                }
            } else {
                while (pos > 0 && this.value.charAt(pos - 1) == ' ') {
                    pos--;
                }
                while (pos > 0 && this.value.charAt(pos - 1) != ' ') {
                    pos--;
                }
            }
        }
        return pos;
    }

    private int getCursorPos(int delta) {
        // Steps by char, whereas the real field steps by code point, so a surrogate pair takes two
        // presses in this stub.
        return Math.max(0, Math.min(this.value.length(), this.cursorPos + delta));
    }

    public void moveCursor(int delta, boolean select) {
        this.moveCursorTo(this.getCursorPos(delta), select);
    }

    public void moveCursorTo(int delta, boolean select) {
        this.setCursorPosition(delta);
        if (!select) {
            this.setHighlightPos(this.cursorPos);
        }
    }

    public void setCursorPosition(int pos) {
        // The real method also scrolls the visible text to keep the cursor shown, but this stub
        // keeps no scroll offset.
        this.cursorPos = Math.max(0, Math.min(this.value.length(), pos));
    }

    public void moveCursorToStart(boolean select) {
        this.moveCursorTo(0, select);
    }

    public void moveCursorToEnd(boolean select) {
        this.moveCursorTo(this.value.length(), select);
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (!this.canConsumeInput()) {
            return false;
        }
        if (Screen.isSelectAll(keyCode)) {
            this.moveCursorToEnd(false);
            this.setHighlightPos(0);
            return true;
        } else if (Screen.isCopy(keyCode)) {
            Minecraft.getInstance().keyboardHandler.setClipboard(this.getHighlighted());
            return true;
        } else if (Screen.isPaste(keyCode)) {
            if (this.isEditable) {
                this.insertText(Minecraft.getInstance().keyboardHandler.getClipboard());
            }
            return true;
        } else if (Screen.isCut(keyCode)) {
            Minecraft.getInstance().keyboardHandler.setClipboard(this.getHighlighted());
            if (this.isEditable) {
                this.insertText("");
            }
            return true;
        }
        switch (keyCode) {
            case 259:
                if (this.isEditable) {
                    this.deleteText(-1);
                }
                return true;
            case 261:
                if (this.isEditable) {
                    this.deleteText(1);
                }
                return true;
            case 262:
                if (Screen.hasControlDown()) {
                    this.moveCursorTo(this.getWordPosition(1), Screen.hasShiftDown());
                } else {
                    this.moveCursor(1, Screen.hasShiftDown());
                }
                return true;
            case 263:
                if (Screen.hasControlDown()) {
                    this.moveCursorTo(this.getWordPosition(-1), Screen.hasShiftDown());
                } else {
                    this.moveCursor(-1, Screen.hasShiftDown());
                }
                return true;
            case 268:
                this.moveCursorToStart(Screen.hasShiftDown());
                return true;
            case 269:
                this.moveCursorToEnd(Screen.hasShiftDown());
                return true;
            default:
                return false;
        }
    }

    public boolean canConsumeInput() {
        return this.isVisible() && this.isFocused() && this.isEditable();
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        if (!this.canConsumeInput()) {
            return false;
        }
        if (codePoint != 167 && codePoint >= ' ' && codePoint != 127) {
            if (this.isEditable) {
                this.insertText(Character.toString(codePoint));
            }
            return true;
        }
        return false;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        int i = (int) Math.floor(mouseX) - this.getX();
        if (this.bordered) {
            i -= 4;
        }
        // With no scroll offset, the click is measured from the first character of the value, as
        // the real field does only when it is unscrolled.
        this.moveCursorTo(this.font.plainSubstrByWidth(this.value, Math.max(0, i)).length(), Screen.hasShiftDown());
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (this.isVisible()) {
            if (this.isBordered()) {
                guiGraphics.blitSprite(this.isFocused() ? TEXT_FIELD_HIGHLIGHTED : TEXT_FIELD, this.getX(), this.getY(), this.getWidth(), this.getHeight());
            }
            int color = this.isEditable ? this.textColor : this.textColorUneditable;
            int x = this.bordered ? this.getX() + 4 : this.getX();
            int y = this.bordered ? this.getY() + (this.height - 8) / 2 : this.getY();
            // Draws only the text from its start, whereas the real field starts from its scroll
            // offset and also draws the cursor, the selection highlight and any suggestion.
            String shown = this.font.plainSubstrByWidth(this.value, this.getInnerWidth());
            if (!shown.isEmpty()) {
                guiGraphics.drawString(this.font, shown, x, y, color);
            } else if (this.hint != null && !this.isFocused()) {
                guiGraphics.drawString(this.font, this.hint, x, y, color);
            }
        }
    }

    public boolean isBordered() {
        return this.bordered;
    }

    @Override
    public void setFocused(boolean focused) {
        // Always applies the change, whereas the real field can refuse to lose focus and restarts
        // its cursor blink timer when it gains focus.
        super.setFocused(focused);
    }

    public boolean isEditable() {
        return this.isEditable;
    }

    public int getInnerWidth() {
        return this.isBordered() ? this.width - 8 : this.width;
    }

    public void setHighlightPos(int position) {
        this.highlightPos = Math.max(0, Math.min(this.value.length(), position));
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean isVisible) {
        this.visible = isVisible;
    }

    @Override
    public void updateWidgetNarration(NarrationElementOutput output) {
        // Narrates literal English text, where the real class narrates a translatable edit-box
        // component built from the message and the value.
        output.add(NarratedElementType.TITLE, Component.literal("Edit box: " + this.getMessage().getString() + " " + this.value));
    }
}
