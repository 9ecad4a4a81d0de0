/*
 * Builds on the balance screen. super.onCreate sets the text layout and requests member with type
 * 10; this class then adds the product title and shows the Order button. A tap posts productId to
 * product_order through a ProductOrderHolder with type 11.
 */
package com.jaldalor.battleindia.ui.activities;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jaldalor.battleindia.R;

import java.util.Map;

/** The balance, with the coin image, and an Order button for the product of the intent. */
public class ProductOrderActivity extends BalanceScreen {

    public ProgressDialog loadingDialog;
    public Resources resources;

    public ProductOrderActivity() {
        super(10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This must run first, since the button below is found in the layout that super.onCreate
        // sets.
        super.onCreate(savedInstanceState);
        resources = getResources();
        loadingDialog = ProgressDialog.show(this, null, null);
        // The extras come from SingleProductActivity under camel-case keys. A missing one shows as
        // "null" in the title.
        setTitle(getIntent().getStringExtra("productName") + "  " + getIntent().getStringExtra("productPrice"));
        Button orderButton = findViewById(R.id.button);
        orderButton.setVisibility(View.VISIBLE);
        orderButton.setText(R.string.order);
        orderButton.setOnClickListener(v -> {
            loadingDialog.show();
            Api.request(this, "product_order", Map.of("product_id", getIntent().getStringExtra("productId")),
                    new VolleyResponseHandler(new ProductOrderHolder(this), 11), null);
        });
    }
}
