/*
 * Base of the list fragments, matching ListScreen for activities. Each subclass fixes a path and a
 * type. onCreateView inflates the list, starts the request and returns the view, and the answer's
 * array becomes rows through JSON_PARSE_DATA_AFTER_WEBCALL. The fields are public so the handler
 * can reach them.
 */
package com.jaldalor.battleindia.ui.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldalor.battleindia.R;
import com.jaldalor.battleindia.ui.activities.Api;
import com.jaldalor.battleindia.ui.activities.VolleyResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;

/** A fragment that requests its path when it opens and lists the entries of the answer. */
public class ListScreenFragment extends Fragment {

    public ProgressDialog loadingDialog;
    public LinearLayout listContainer;
    public TextView emptyView, noDataView;
    public JSONArray challengeList;
    final String path;
    final int requestType;

    /**
     * Fragments are created through a public no-argument constructor, which each subclass supplies
     * with its fixed path and type.
     */
    ListScreenFragment(String path, int requestType) {
        this.path = path;
        this.requestType = requestType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list, container, false);
        listContainer = view.findViewById(R.id.list);
        // Both names refer to the same view.
        emptyView = noDataView = view.findViewById(R.id.text);
        // The joined-member branch (18) dismisses no dialog, so that fragment shows none.
        if (requestType != 18)
            loadingDialog = ProgressDialog.show(getActivity(), null, null);
        Api.get(getActivity(), path, new VolleyResponseHandler(this, requestType));
        return view;
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray array) throws JSONException {
        Api.show(listContainer, array);
    }

    /** The rows of challengeList, which the response sets first. */
    public void JSON_PARSE_DATA_AFTER_WEBCALL() throws JSONException {
        // challengeList must be set before this is called; a null one fails when its length is
        // read.
        JSON_PARSE_DATA_AFTER_WEBCALL(challengeList);
    }
}
