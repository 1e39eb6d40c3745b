/*
 * Shows a full-screen picker with three clickable cards, one per build mode, over a dark banded
 * background with a title, the current mode and key hints. Clicking a card stores the chosen mode
 * in ClientLogic, writes its one-based index onto the wand item stack given to the constructor,
 * and closes the screen. Each card draws itself: a fill and border whose strength depends on
 * whether it is hovered or matches ClientLogic's current mode, a small colored preview shape, a
 * centered label and a word-wrapped description. Labels, descriptions and MODES are paired purely
 * by array position.
 */
package com.belmerix.easybuildwand.client;

import com.belmerix.easybuildwand.input.WandInputHandler;
import com.belmerix.easybuildwand.network.BuildRequestPayload;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * A colorful Build Mode selection screen with visual mode previews.
 */
public class BuildModeScreen extends class_437 {
    
    /**
     * The wand item the screen was opened for; each card's click handler writes the chosen mode
     * onto it.
     */
    private final class_1799 wandStack;
    /**
     * Indexed the same way as MODE_DESC and MODES; method_25426 reads the first three entries of
     * each, so each array needs at least three.
     */
    private static final String[] MODE_NAMES = {"FILL", "HOLLOW", "WALLS"};
    private static final String[] MODE_DESC = {
        "Fill the entire volume with solid blocks",
        "Build only the outer shell (6 faces)", 
        "Build 4 vertical walls, no floor/ceiling"
    };
    private static final BuildRequestPayload.BuildMode[] MODES = BuildRequestPayload.BuildMode.values();

    public BuildModeScreen(class_1799 wandStack) {
        super(class_2561.method_43470("EasyBuild Wand").method_27692(class_124.field_1067));
        this.wandStack = wandStack;
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        
        // Three 120-wide cards with 15 between them take 390 pixels in total. With a 400-wide
        // window centerX is 200 and startX is 5, so the cards start at 5, 140 and 275 and the last
        // one ends at 395.
        int cardWidth = 120;
        int cardHeight = 100;
        int totalWidth = cardWidth * 3 + 30;
        int startX = centerX - totalWidth / 2;
        int cardY = centerY - 20;
        
        for (int i = 0; i < 3; i++) {
            // Copied into a fresh local because the lambda can only capture an effectively final
            // variable, and i changes each pass.
            int idx = i;
            int cx = startX + i * (cardWidth + 15);
            this.method_37063(new ModeCard(cx, cardY, cardWidth, cardHeight, 
                MODES[i], MODE_NAMES[i], MODE_DESC[i], () -> {
                    ClientLogic.setMode(MODES[idx]);
                    // The mode is passed one-based, so the first card stores 1. It is recorded
                    // both in ClientLogic and on the wand stack before method_25419 is called.
                    WandInputHandler.setMode(wandStack, idx + 1);
                    method_25419();
                }));
        }
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Dark gradient background
        context.method_25296(0, 0, this.field_22789, this.field_22790 / 3, 0xEE0A0A1A, 0xDD101028);
        // The three gradients split the height into thirds. The outer bands blend between the edge
        // color and the middle color, and the middle band is flat.
        context.method_25296(0, this.field_22790 / 3, this.field_22789, this.field_22790 * 2 / 3, 0xDD101028, 0xDD101028);
        context.method_25296(0, this.field_22790 * 2 / 3, this.field_22789, this.field_22790, 0xDD101028, 0xEE0A0A1A);
        
        int centerX = this.field_22789 / 2;
        
        int centerY = this.field_22790 / 2;
        
        // Decorative line above title
        int lineWidth = 200;
        context.method_25294(centerX - lineWidth / 2, centerY - 60, centerX + lineWidth / 2, centerY - 59, 0x88AADDFF);
        
        // Title
        context.method_27534(this.field_22793, 
            this.field_22785, centerX, centerY - 50, 0xFFFFDD88);
        
        // Current mode indicator
        String currentName = ClientLogic.getMode().name().replace('_', ' ');
        // currentName has its underscores replaced, so WALLS_ONLY reads as WALLS ONLY here.
        context.method_27534(this.field_22793, 
            class_2561.method_43470("Current: " + currentName).method_27692(class_124.field_1080), 
            centerX, centerY - 38, 0xFF888888);
        
        // Decorative line below
        context.method_25294(centerX - lineWidth / 2, centerY + 90, centerX + lineWidth / 2, centerY + 91, 0x88AADDFF);
        
        // Bottom hints
        String buildKeyName = KeyInputHandler.buildKey.method_16007().getString();
        String settingsKeyName = KeyInputHandler.settingsKey.method_16007().getString();
        // Key names are looked up on every frame, so the hint always shows the current bindings.
        String hintText = "Sneak + Click = New Selection    " + buildKeyName + " = Build    " + settingsKeyName + " = Modes";
        context.method_27534(this.field_22793,
            class_2561.method_43470(hintText).method_27692(class_124.field_1063), 
            centerX, this.field_22790 - 16, 0xFF555555);
        
        // Called last so the cards added in method_25426 are drawn on top of the background, title
        // and hints.
        super.method_25394(context, mouseX, mouseY, delta);
    }
    
    @Override
    public boolean method_25421() {
        return false;
    }
    
    /**
     * A colorful mode card button with visual preview.
     */
    class ModeCard extends class_4185 {
        private final BuildRequestPayload.BuildMode mode;
        private final String label;
        private final String desc;
        
        public ModeCard(int x, int y, int width, int height, BuildRequestPayload.BuildMode mode, String label, String desc, Runnable onPress) {
            // The button gets an empty message because the card draws its own label; pressing it
            // just runs the Runnable built in method_25426.
            super(x, y, width, height, class_2561.method_43473(), btn -> onPress.run(), field_40754);
            this.mode = mode;
            this.label = label;
            this.desc = desc;
        }
        
        @Override
        protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
            int x = this.method_46426();
            int y = this.method_46427();
            int w = this.method_25368();
            int h = this.method_25364();
            boolean hovering = this.method_49606();
            // Active means ClientLogic's mode equals this card's mode. It is checked every frame,
            // not stored.
            boolean isActive = ClientLogic.getMode() == mode;
            
            // Card background
            int bgColor = isActive ? 0xDD1A1A3E : (hovering ? 0xCC181830 : 0xBB14142A);
            // Active wins over hover: an active card keeps its active fill even while the mouse is
            // on it.
            context.method_25294(x, y, x + w, y + h, bgColor);
            
            // Border color matching mode
            int[] colors = getModeColors(mode);
            // The border keeps the mode's RGB and takes its alpha from the card state. An active
            // FILL card gives 0xFF << 24 | 0x33FF55 = 0xFF33FF55, and an idle one gives
            // 0x8833FF55.
            int borderAlpha = isActive ? 0xFF : (hovering ? 0xCC : 0x88);
            int borderFinal = (borderAlpha << 24) | (colors[0] & 0x00FFFFFF);
            
            // The four strips run along the top, bottom, left and right edges, each thickness
            // pixels deep, so an active card has a 2-pixel frame.
            int thickness = isActive ? 2 : 1;
            context.method_25294(x, y, x + w, y + thickness, borderFinal);
            context.method_25294(x, y + h - thickness, x + w, y + h, borderFinal);
            context.method_25294(x, y, x + thickness, y + h, borderFinal);
            context.method_25294(x + w - thickness, y, x + w, y + h, borderFinal);
            
            // Glow effect for active mode
            if (isActive) {
                // A strip from y + 2 to y + 6 fades from the secondary mode color at alpha 0x44 to
                // fully transparent.
                int glowBar = (0x44 << 24) | (colors[1] & 0x00FFFFFF);
                context.method_25296(x + 2, y + 2, x + w - 2, y + 6, glowBar, 0x00000000);
            }
            
            // Draw mode preview icon
            drawModePreview(context, x + w / 2, y + 27, mode);
            
            // Mode label (centered)
            int labelY = y + 50;
            // Active cards get a bullet prefix. The width is measured on the prefixed text so
            // centering stays right; a width of 30 on a 120-wide card puts the label at x + 45.
            String displayLabel = isActive ? "\u25CF " + label : label;
            int labelWidth = BuildModeScreen.this.field_22793.method_1727(displayLabel);
            int labelColor = isActive ? 0xFFFFFFFF : (hovering ? 0xFFDDDDDD : 0xFFAAAAAA);
            context.method_27535(BuildModeScreen.this.field_22793, 
                class_2561.method_43470(displayLabel), x + (w - labelWidth) / 2, labelY, labelColor);
            
            // Description (wrapped)
            int descY = labelY + 14;
            // Text wraps inside a 6-pixel margin on each side, so a 120-wide card leaves 108
            // pixels per line.
            int descColor = hovering ? 0xFF888888 : 0xFF666666;
            // Simple word-wrap manually
            renderWrappedText(context, desc, x + 6, descY, w - 12, descColor);
        }
        
        /**
         * Draws a 22-pixel square centered on (cx, cy). With cy = y + 27 from the caller it spans
         * y + 16 to y + 38, above the label at y + 50. Any mode other than FILL and HOLLOW takes
         * the last branch.
         */
        private void drawModePreview(class_332 context, int cx, int cy, BuildRequestPayload.BuildMode mode) {
            int[] colors = getModeColors(mode);
            int primary = 0xFF000000 | (colors[0] & 0x00FFFFFF);
            // The preview alphas are fixed here: the primary is opaque and the secondary is 0x66,
            // unlike the card border, whose alpha varies with state.
            int secondary = 0x66000000 | (colors[1] & 0x00FFFFFF);
            
            int size = 22; // side length of preview square
            int half = size / 2;
            int sx = cx - half;
            int sy = cy - half;
            
            if (mode == BuildRequestPayload.BuildMode.FILL) {
                // Solid filled square with gradient
                context.method_25296(sx, sy, sx + size, sy + size, primary, secondary);
                // A translucent white square inset 3 pixels is laid over the gradient.
                context.method_25294(sx + 3, sy + 3, sx + size - 3, sy + size - 3, 0x44FFFFFF);
            } else if (mode == BuildRequestPayload.BuildMode.HOLLOW) {
                // Hollow square - just borders
                int t = 3; // border thickness
                context.method_25294(sx, sy, sx + size, sy + t, primary);
                context.method_25294(sx, sy + size - t, sx + size, sy + size, primary);
                // The side strips span only from sy + t to sy + size - t, so they do not overlap
                // the top and bottom strips.
                context.method_25294(sx, sy + t, sx + t, sy + size - t, primary);
                context.method_25294(sx + size - t, sy + t, sx + size, sy + size - t, primary);
                // Small hint of inner area
                context.method_25294(sx + t, sy + t, sx + size - t, sy + size - t, 0x22000000 | (colors[0] & 0x00FFFFFF));
            } else {
                // Walls only - two vertical bars + top/bottom faint
                int t = 4; // wall thickness
                // Left wall
                context.method_25294(sx, sy, sx + t, sy + size, primary);
                // Right wall
                context.method_25294(sx + size - t, sy, sx + size, sy + size, primary);
                // Faint top & bottom
                context.method_25294(sx + t, sy + 1, sx + size - t, sy + 2, secondary);
                context.method_25294(sx + t, sy + size - 2, sx + size - t, sy + size - 1, secondary);
            }
        }
        
        /**
         * Each entry holds RGB with a zero alpha byte, and callers mask with 0x00FFFFFF before
         * OR-ing in their own alpha. Being a switch expression with no default, it names every
         * BuildMode constant.
         */
        private int[] getModeColors(BuildRequestPayload.BuildMode mode) {
            return switch (mode) {
                case FILL -> new int[] { 0x0033FF55, 0x0000CC44 }; // Green
                case HOLLOW -> new int[] { 0x00FF3333, 0x00CC2222 }; // Red
                case WALLS_ONLY -> new int[] { 0x004488FF, 0x002266DD }; // Blue
            };
        }
        
        /**
         * Greedy word wrap: words join the current line until the next one would push it past
         * maxWidth, then the line is drawn and y moves down 10. A single word wider than maxWidth
         * is still drawn whole on its own line. Empty text draws nothing, because the one empty
         * word leaves the line empty.
         */
        private void renderWrappedText(class_332 context, String text, int x, int y, int maxWidth, int color) {
            class_327 renderer = BuildModeScreen.this.field_22793;
            String[] words = text.split(" ");
            StringBuilder line = new StringBuilder();
            int lineY = y;
            
            for (String word : words) {
                String test = line.isEmpty() ? word : line + " " + word;
                // The !line.isEmpty() guard means the first word on a line never triggers a break,
                // which would otherwise draw an empty line.
                if (renderer.method_1727(test) > maxWidth && !line.isEmpty()) {
                    context.method_27535(renderer, class_2561.method_43470(line.toString()), x, lineY, color);
                    lineY += 10;
                    line = new StringBuilder(word);
                } else {
                    line = new StringBuilder(test);
                }
            }
            // Flushes the last partial line, which the loop never draws itself.
            if (!line.isEmpty()) {
                context.method_27535(renderer, class_2561.method_43470(line.toString()), x, lineY, color);
            }
        }
    }
}
