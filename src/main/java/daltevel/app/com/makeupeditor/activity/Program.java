package daltevel.app.com.makeupeditor.activity;

import android.graphics.Color;

/**
 * The editor's state, and the pipette: which colour slot it fills and the colour ToolsView took.
 */
public class Program {
    public STATE state = STATE.DEFAULT;
    /** The colour slot the pipette fills; -1 when the pipette is off. */
    public int colorIndex = -1;
    /** The colour ToolsView took from the picture; TRANSPARENT while none is taken. */
    public int colorValue = Color.TRANSPARENT;
    /** True when colorIndex is a palette slot rather than a colour parameter. */
    public boolean isPalette = false;

    public void resetPipette() {
        colorIndex = -1;
        // colorIndex -1 marks the pipette as off; the three fields are reset together.
        colorValue = Color.TRANSPARENT;
        isPalette = false;
    }

    public boolean isSelection() {
        return state == STATE.DEFAULT_SELECTION || state == STATE.EFFECT_APPLIED_SELECTION;
    }

    public void setSelectionState() {
        // Always lands on DEFAULT_SELECTION, even from EFFECT_APPLIED_SELECTION, dropping the
        // applied mark.
        state = STATE.DEFAULT_SELECTION;
    }

    /**
     * Leaves an inserted picture or a collage as it is; otherwise moves to the applied or the
     * default state, keeping a selection.
     */
    public void setDefaultState(boolean applied) {
        if (state == STATE.INSERTED_IMAGE || state == STATE.EDIT_INSERTED_IMAGE || state == STATE.COLLAGE)
            return;
        // A selection stays a selection; only the applied flag decides between its two states.
        if (isSelection())
            state = applied ? STATE.EFFECT_APPLIED_SELECTION : STATE.DEFAULT_SELECTION;
        else
            state = applied ? STATE.EFFECT_APPLIED : STATE.DEFAULT;
    }
}
