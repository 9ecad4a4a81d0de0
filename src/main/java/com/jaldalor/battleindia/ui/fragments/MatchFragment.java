/*
 * Base of the match fragments. The fragment is its own response listener, so each answer replaces
 * the rows with the match array. The first load runs from onCreateView. Pull-downs go to
 * VolleyResponseHandler with this fragment and its type, and refresh requests the path again.
 */
package com.jaldalor.battleindia.ui.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.jaldalor.battleindia.R;
import com.jaldalor.battleindia.ui.activities.Api;
import com.jaldalor.battleindia.ui.activities.VolleyResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/** A match list, loaded when the fragment opens and again on each pull-down. */
public class MatchFragment extends Fragment implements Response.Listener<JSONObject> {

    public SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout list;
    final String path;
    final int requestType;

    MatchFragment(String path, int requestType) {
        this.path = path;
        this.requestType = requestType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        swipeRefreshLayout = (SwipeRefreshLayout) inflater.inflate(R.layout.swipe, container, false);
        list = swipeRefreshLayout.findViewById(R.id.list);
        swipeRefreshLayout.setOnRefreshListener(new VolleyResponseHandler(this, requestType));
        refresh();
        return swipeRefreshLayout;
    }

    /**
     * Requests the path again, with this fragment as the listener; getActivity must be attached at
     * the time of the call.
     */
    public void refresh() {
        Api.get(getActivity(), path, this);
    }

    @Override
    public void onResponse(JSONObject response) {
        // Clearing first makes a reload replace the rows instead of adding to them.
        list.removeAllViews();
        try {
            Api.show(list, response.getJSONArray("match"));
        } catch (JSONException e) {
            // When match is missing, the list stays empty because it was cleared above.
            e.printStackTrace();
        }
    }
}
