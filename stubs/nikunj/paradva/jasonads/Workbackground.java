/*
 * Stand-in for the ad feed's loader, which is not rebuilt here: there is no ad service, so it
 * loads nothing and hands null to onPostExecute, which hides the ad grid.
 */
package nikunj.paradva.jasonads;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.HashMap;

public class Workbackground extends AsyncTask<ArrayList, Void, ArrayList<HashMap<String, String>>> {

    public Workbackground(Context context, String url) {
    }

    @Override
    protected ArrayList<HashMap<String, String>> doInBackground(ArrayList... params) {
        return null;
    }
}
