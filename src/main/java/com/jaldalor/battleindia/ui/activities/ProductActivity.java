/*
 * Lists the product array as product rows, each opening SingleProductActivity, with request type 9
 * for the handler.
 */
package com.jaldalor.battleindia.ui.activities;

import org.json.JSONArray;
import org.json.JSONException;

public class ProductActivity extends ListScreen {

    public ProductActivity() {
        super("product", 9);
    }

    @Override
    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray array) throws JSONException {
        Api.showProducts(list, array);
    }
}
