package daltevel.app.com.makeupeditor.activity;

/**
 * A sticker button's view id and the drawable it inserts.
 */
public class StickerData {
    public int id;
    public int drawable;

    /**
     * Both are resource ids: the button's view id and the drawable to insert.
     */
    public StickerData(int id, int drawable) {
        this.id = id;
        this.drawable = drawable;
    }
}
