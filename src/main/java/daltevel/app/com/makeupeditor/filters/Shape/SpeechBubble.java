package daltevel.app.com.makeupeditor.filters.Shape;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * A speech bubble: a shape with a line of text in the comic font inside it.
 */
public class SpeechBubble extends ShapeBase {

    /**
     * Read only when a bubble is built, so changing it affects later bubbles, not existing ones.
     */
    public static String defaultComicText = "";

    public SpeechBubble(Context context, EffectType effectType, Bitmap bm) {
        super(effectType, bm);
        textTool = new TextTool(context, EffectType.Text, bm, 1);
        // The text tool starts with the shared default text.
        textTool.stringPar[0].setValue(defaultComicText);
    }
}
