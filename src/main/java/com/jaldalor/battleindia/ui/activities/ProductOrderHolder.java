/*
 * Wraps a ProductOrderActivity so the order answer reaches the handler as its own type.
 */
package com.jaldalor.battleindia.ui.activities;

/** Carries the activity to the response branch that serves it. */
public class ProductOrderHolder {

    public final ProductOrderActivity activity;

    public ProductOrderHolder(ProductOrderActivity activity) {
        this.activity = activity;
    }
}
