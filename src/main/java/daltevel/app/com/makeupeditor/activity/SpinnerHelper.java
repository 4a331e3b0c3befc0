/*
 * Gives the spinner an ArrayAdapter of the values and selects the given position. With isFont set,
 * the closed item and each drop-down row are both drawn in the typeface for their position.
 */
package daltevel.app.com.makeupeditor.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Fills a parameter's spinner; a font list draws each name in its own face.
 */
public class SpinnerHelper {

    /**
     * In the same order as the first four entries of Globals.fonts(), so a position picks the same
     * font in both.
     */
    private static final Typeface[] builtIns = new Typeface[]{Typeface.SERIF, Typeface.MONOSPACE, Typeface.SANS_SERIF, Typeface.DEFAULT};

    public static void PopulateSpinner(final Context context, Spinner spinner, int selection, String[] values, final boolean isFont) {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, values) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return setFace((TextView) super.getView(position, convertView, parent), position);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                return setFace((TextView) super.getDropDownView(position, convertView, parent), position);
            }

            private View setFace(TextView view, int position) {
                if (isFont)
                    view.setTypeface(position < builtIns.length ? builtIns[position] : Globals.fonts().get(position).getTypeFace(context));
                return view;
            }
        };
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // selection must be a valid index into values.
        spinner.setSelection(selection);
    }
}
