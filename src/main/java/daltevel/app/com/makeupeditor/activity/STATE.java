package daltevel.app.com.makeupeditor.activity;

/**
 * What the editor is doing: which overlay the view shows and which round buttons apply.
 */
public enum STATE {
    /**
     * Program counts only the two _SELECTION values as selections.
     */
    DEFAULT, DEFAULT_SELECTION, EFFECT_APPLIED, EFFECT_APPLIED_SELECTION,
    INSERTED_IMAGE, EDIT_IMAGE, EDIT_INSERTED_IMAGE, OBJECT, COLLAGE
}
