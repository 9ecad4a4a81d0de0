/*
 * Requests single_product for the intent's product_id with type 16, passing the activity so the
 * answer can fill the views and the product fields. The Buy button opens ProductOrderActivity with
 * those fields.
 */
package com.jaldalor.battleindia.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldalor.battleindia.R;

/** One product's details, with a Buy button that opens ProductOrderActivity. */
public class SingleProductActivity extends Activity {

    public ImageView productImageView;
    public String productId, productName, productPrice;
    public TextView productNameView, actualPriceView, sellingPriceView, shortDescriptionView, descriptionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product);
        productImageView = findViewById(R.id.image);
        productNameView = findViewById(R.id.name);
        actualPriceView = findViewById(R.id.actual_price);
        sellingPriceView = findViewById(R.id.selling_price);
        shortDescriptionView = findViewById(R.id.short_description);
        descriptionView = findViewById(R.id.text);
        // The fields are read at tap time and passed under productId, productName and
        // productPrice, the keys ProductOrderActivity reads. Until the answer sets them they are
        // null.
        findViewById(R.id.button).setOnClickListener(v -> startActivity(new Intent(this, ProductOrderActivity.class)
                .putExtra("productId", productId).putExtra("productName", productName)
                .putExtra("productPrice", productPrice)));
        // product_id is the key that Api.showProducts puts. Its value is appended to the query as
        // is.
        Api.get(this, "single_product?product_id=" + getIntent().getStringExtra("product_id"),
                new VolleyResponseHandler(this, 16));
    }
}
