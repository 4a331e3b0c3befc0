/*
 * Turns a filter button's view id into the effect it starts, returns one of four fixed tips by
 * index, and tells which effects ask for their parameters before running. getEffectType tests the
 * ids one after another, so an id it does not list gives None rather than an error.
 */
package daltevel.app.com.makeupeditor.activity;

import admin.example.com.blenderphoto.R;

import daltevel.app.com.makeupeditor.filters.Filter;

/**
 * Maps the editor's buttons to effects, and holds the editor's tips.
 */
public class MainHelper {

    /**
     * getTip2's index is the position in this array: 0 inserted picture, 1 copy, 2 pipette, 3
     * collage; reordering changes which text each caller shows.
     */
    private static final String[] tips = {
            "The effect was applied to the inserted picture. Press Done again to merge it into the picture.",
            "The picture was copied. Use Paste to insert it.",
            "Tap the picture to pick a colour.",
            "Press Done to merge the collage into the picture."
    };

    /**
     * An index outside 0..3 throws ArrayIndexOutOfBoundsException.
     */
    public static String getTip2(int tip) {
        return tips[tip];
    }

    /**
     * The first matching id wins; any other id, including 0, falls through to None.
     */
    public static Filter.EffectType getEffectType(int viewId) {
        if (viewId == R.id.filterFileInsertImage) return Filter.EffectType.FileInsert;
        if (viewId == R.id.filterHolga1Right) return Filter.EffectType.Holga1Right;
        if (viewId == R.id.filterHolga1Left) return Filter.EffectType.Holga1Left;
        if (viewId == R.id.filterHolga2Right) return Filter.EffectType.Holga2Right;
        if (viewId == R.id.filterHolga2Left) return Filter.EffectType.Holga2Left;
        if (viewId == R.id.filterGradient) return Filter.EffectType.Gradient;
        if (viewId == R.id.filterRadialGradient) return Filter.EffectType.RadialGradient;
        if (viewId == R.id.filterFourColorGradient) return Filter.EffectType.FourColorGradient;
        if (viewId == R.id.filterColorize) return Filter.EffectType.Colorize;
        if (viewId == R.id.filterText) return Filter.EffectType.Text;
        if (viewId == R.id.filterTextShadow) return Filter.EffectType.TextShadow;
        if (viewId == R.id.filterTextOutlineTool) return Filter.EffectType.TextOutlineTool;
        if (viewId == R.id.filterTextD3Effect) return Filter.EffectType.TextD3Effect;
        if (viewId == R.id.filterTextGlowEffect) return Filter.EffectType.TextGlowEffect;
        return Filter.EffectType.None;
    }

    /**
     * True for effects that open their parameters first instead of being applied at once.
     */
    public static boolean showParametersDialog(Filter filter) {
        // Only Resize, CanvasSize and FileNew answer true; a null filter throws
        // NullPointerException here.
        return filter.effectType == Filter.EffectType.Resize || filter.effectType == Filter.EffectType.CanvasSize
                || filter.effectType == Filter.EffectType.FileNew;
    }
}
