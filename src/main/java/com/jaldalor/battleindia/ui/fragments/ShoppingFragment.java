/*
 * Lists the product array as product rows that open SingleProductActivity, passing request type 21
 * to the handler.
 */
package com.jaldalor.battleindia.ui.fragments;

import com.jaldalor.battleindia.ui.activities.Api;

import org.json.JSONArray;
import org.json.JSONException;

public class ShoppingFragment extends ListScreenFragment {

    public ShoppingFragment() {
        super("product", 21);
    }

    @Override
    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray array) throws JSONException {
        Api.showProducts(listContainer, array);
    }
}
