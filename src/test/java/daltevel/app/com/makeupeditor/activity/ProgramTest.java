/*
 * Checks the state Program.setDefaultState leaves for each starting state and applied flag. The
 * after helper builds a fresh Program, sets its state field directly, makes the call and reads the
 * field back.
 */
package daltevel.app.com.makeupeditor.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProgramTest {

    private static STATE after(STATE state, boolean applied) {
        Program program = new Program();
        program.state = state;
        program.setDefaultState(applied);
        return program.state;
    }

    @Test
    public void setDefaultStateKeepsASelectionAndAnInsertedPicture() {
        assertEquals(STATE.EFFECT_APPLIED, after(STATE.DEFAULT, true));
        assertEquals(STATE.DEFAULT, after(STATE.EFFECT_APPLIED, false));
        assertEquals(STATE.DEFAULT, after(STATE.OBJECT, false));
        assertEquals(STATE.EFFECT_APPLIED_SELECTION, after(STATE.DEFAULT_SELECTION, true));
        assertEquals(STATE.DEFAULT_SELECTION, after(STATE.EFFECT_APPLIED_SELECTION, false));
        // Both inserted-picture states come out unchanged, whichever flag is passed.
        assertEquals(STATE.INSERTED_IMAGE, after(STATE.INSERTED_IMAGE, true));
        assertEquals(STATE.EDIT_INSERTED_IMAGE, after(STATE.EDIT_INSERTED_IMAGE, false));
    }
}
