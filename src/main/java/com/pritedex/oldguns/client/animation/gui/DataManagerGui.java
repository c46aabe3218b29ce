/*
 * Builds a settings screen that edits the shared client handler's animation-editor options: two
 * text boxes for the translation and rotation steps, and three on/off buttons for display mode,
 * rotation mode and default rendering. init lays the widgets out in one column around the screen
 * centre. It wires each widget to write straight into the handler when it changes, and then loads
 * the handler's current values into the widgets. The rotation step is typed and shown in degrees
 * but stored in radians. render draws the title and the two text-box labels over the widgets.
 */
package com.pritedex.oldguns.client.animation.gui;

import com.pritedex.oldguns.client.animation.gui.widget.JgEditBox;
import com.pritedex.oldguns.client.handler.ClientHandler;
import com.pritedex.oldguns.client.handler.handlers.ClientEventHandler;
import com.pritedex.oldguns.utils.Color;
import com.pritedex.oldguns.utils.Utils;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class DataManagerGui extends Screen {

    JgEditBox translationStep;
    JgEditBox rotationStep;

    CycleButton<Boolean> isDisplayMode;
    CycleButton<Boolean> isRotationMode;
    CycleButton<Boolean> renderDefault;


    public DataManagerGui() {
        super(Component.translatable("Data Manager Gui"));
    }

    @Override
    protected void init() {
        // Positions use the GUI-scaled size, so the column starts 100 units left of centre and
        // each widget sits 30 units below the previous one, from centre-100 down to centre+20.
        int windowWidth = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int windowHeight = Minecraft.getInstance().getWindow().getGuiScaledHeight();

        ClientHandler client = ClientEventHandler.getClientHandler();

        // The responder keeps only digits, '.' and '-', so "abc1.5x" becomes "1.5". Text that is
        // no number, such as "-", "." or "1.5.", falls back to "0.0".
        addRenderableWidget(translationStep = new JgEditBox(font, windowWidth / 2 - 100, windowHeight / 2 - 100, 100, 20, s -> {
            String finalText = "";
            finalText = translationStep.getValue().replaceAll("[^0-9.-]", "");
            if(!Utils.isNumber(finalText)){
                finalText = "0.0";
            }
            client.setTranslationStep(Float.parseFloat(finalText));
        }));
        addRenderableWidget(rotationStep = new JgEditBox(font, windowWidth / 2 - 100, windowHeight / 2 - 70, 100, 20, s -> {
            String finalText = "";
            finalText = rotationStep.getValue().replaceAll("[^0-9.-]", "");
            if(!Utils.isNumber(finalText)){
                finalText = "0.0";
            }
            // The typed value is in degrees, so 90 becomes about 1.5708 radians before it is
            // stored.
            client.setRotationStep((float) Math.toRadians(Float.parseFloat(finalText)));
        }));

        addRenderableWidget(isDisplayMode = CycleButton.onOffBuilder(false).create(windowWidth / 2 - 100, windowHeight / 2 - 40, 100, 20, Component.translatable("IsDisplayMode"), (cycleButton, value) -> {
            client.setDisplayMode(value);
        }));
        addRenderableWidget(isRotationMode = CycleButton.onOffBuilder(false).create(windowWidth / 2 - 100, windowHeight / 2 - 10, 100, 20, Component.translatable("IsRotationMode"), (cycleButton, value) -> {
            client.setRotationMode(value);
        }));
        addRenderableWidget(renderDefault = CycleButton.onOffBuilder(false).create(windowWidth / 2 - 100, windowHeight / 2 + 20, 100, 20, Component.translatable("RenderDefault"), (cycleButton, value) -> {
            client.setRenderDefault(value);
        }));

        // Locale.ROOT keeps '.' as the decimal separator, which the responders' filter keeps. DOWN
        // truncates instead of rounding, so 12.34567 shows as 12.3456 and 45 shows as 45.00.
        NumberFormat df = DecimalFormat.getInstance(Locale.ROOT);
        df.setMinimumFractionDigits(2);
        df.setMaximumFractionDigits(4);
        df.setRoundingMode(RoundingMode.DOWN);

        translationStep.setValue(String.valueOf(client.getTranslationStep()));
        rotationStep.setValue(df.format(Math.toDegrees(client.getRotationStep())));
        isDisplayMode.setValue(client.isDisplayMode());
        isRotationMode.setValue(client.isRotationMode());
        renderDefault.setValue(client.shouldRenderDefault());

        super.init();
    }

    @Override
    public void render(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.render(pGuiGraphics, pMouseX, pMouseY, pPartialTick);

        int windowWidth = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int windowHeight = Minecraft.getInstance().getWindow().getGuiScaledHeight();

        pGuiGraphics.drawString(font, "Data Manager Gui", windowWidth / 2 - font.width("Data Manager Gui") / 2, 4, Color.rgba(255,255,255,255));
        // Labels sit 184 units left of centre, beside the boxes, and 6 units below each box's top
        // so the text lines up inside the box's 20-unit height.
        pGuiGraphics.drawString(font, "TranslationStep: ", windowWidth / 2 - 184, windowHeight / 2 - 94, Color.rgba(255,255,255,255));
        pGuiGraphics.drawString(font, "RotationStep: ", windowWidth / 2 - 184, windowHeight / 2 - 64, Color.rgba(255,255,255,255));

    }
}
