/*
 * Base of the list screens. Each subclass fixes a path and a request type, and onCreate shows a
 * loading dialog and requests the path. The answer's array then becomes rows through
 * JSON_PARSE_DATA_AFTER_WEBCALL, which subclasses may override.
 */
package com.jaldalor.battleindia.ui.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.jaldalor.battleindia.R;

import org.json.JSONArray;
import org.json.JSONException;

/** A screen that requests its path when it opens and lists the entries of the answer. */
public class ListScreen extends Activity {

    public ProgressDialog loadingDialog;
    LinearLayout list;
    final String path;
    final int requestType;

    ListScreen(String path, int requestType) {
        this.path = path;
        this.requestType = requestType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
        // The list must be found before the request starts, since the answer adds its rows to it.
        list = findViewById(R.id.list);
        loadingDialog = ProgressDialog.show(this, null, null);
        Api.get(this, path, new VolleyResponseHandler(this, requestType));
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray array) throws JSONException {
        Api.show(list, array);
    }
}
