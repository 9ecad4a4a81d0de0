/*
 * Sends every JSON request of the app through one shared Volley queue and builds the plain text
 * rows that the screens list. Screens call get or request with a path, and request builds the full
 * address from the api_url setting. It picks GET or POST by whether a body is given. The answer
 * goes to the listener the screen passes, which then fills a LinearLayout through row, show or
 * showProducts.
 */
package com.jaldalor.battleindia.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.jaldalor.battleindia.R;
import com.jaldalor.battleindia.models.ProductData;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The requests to the API setting (R.string.api_url) and the list rows, shared by every screen.
 */
public final class Api {

    /**
     * Created on the first request and reused after that, so every screen's requests share one
     * queue.
     */
    private static RequestQueue queue;

    /** GET the path under the API setting. */
    public static void get(Context context, String path, Response.Listener<JSONObject> listener) {
        request(context, path, null, listener, null);
    }

    /** GET when body is null, else POST the body as JSON. */
    public static void request(Context context, String path, Map<String, String> body,
            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // The application context is used because the queue is static and outlives whichever
        // screen first creates it.
        if (queue == null)
            queue = Volley.newRequestQueue(context.getApplicationContext());
        // The path is appended as is, with no separator added, and may carry a query string, as
        // single_product's does. Any non-null body, even an empty map, makes the request a POST
        // with that map sent as a JSON object.
        queue.add(new JsonObjectRequest(
                body == null ? Request.Method.GET : Request.Method.POST,
                context.getString(R.string.api_url) + path,
                body == null ? null : new JSONObject(body), listener, errorListener));
    }

    /** Adds one row showing text. */
    public static TextView row(LinearLayout list, String text) {
        TextView row = new TextView(list.getContext());
        row.setText(text);
        // Padding is in pixels on every side. The row is returned so that callers can attach a
        // click listener.
        row.setPadding(16, 16, 16, 16);
        list.addView(row);
        return row;
    }

    /** Adds one row per entry, showing the entry's values in order. */
    public static void show(LinearLayout list, JSONArray entries) throws JSONException {
        for (int i = 0; i < entries.length(); i++) {
            JSONObject entry = entries.getJSONObject(i);
            StringBuilder text = new StringBuilder();
            // For {"name":"A","score":5} this builds "A  5  ", and trim drops the trailing spaces
            // to give "A  5". An empty object gives an empty row, and an empty array adds no rows.
            for (Iterator<String> keys = entry.keys(); keys.hasNext(); )
                text.append(entry.get(keys.next())).append("  ");
            row(list, text.toString().trim());
        }
    }

    /** Adds one row per product, which opens SingleProductActivity with its product_id. */
    public static void showProducts(LinearLayout list, JSONArray products) throws JSONException {
        for (int i = 0; i < products.length(); i++) {
            JSONObject p = products.getJSONObject(i);
            ProductData product = new ProductData(p.getString("product_id"), p.getString("product_name"),
                    p.getString("product_image"), p.getString("product_short_description"),
                    p.getString("product_description"), p.getString("product_actual_price"),
                    p.getString("product_selling_price"));
            // Each product gets its own intent, captured by its row's listener, so a tap opens the
            // product of that row.
            Intent intent = new Intent(list.getContext(), SingleProductActivity.class)
                    .putExtra("product_id", product.getpId());
            row(list, product.getpName() + "  " + product.getPsPrice())
                    .setOnClickListener(v -> v.getContext().startActivity(intent));
        }
    }
}
