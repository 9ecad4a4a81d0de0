/*
 * Holds one product as seven immutable strings, prices included, kept as text. Api.showProducts
 * fills it from a product JSON object: pId comes from product_id, paPrice from
 * product_actual_price and psPrice from product_selling_price. The getters return the values
 * unchanged.
 */
package com.jaldalor.battleindia.models;

/** One product of the shop, as the API sends it. */
public class ProductData {

    private final String pId, pName, pImage, pShortDesc, pDesc, paPrice, psPrice;

    public ProductData(String pId, String pName, String pImage, String pShortDesc, String pDesc,
            String paPrice, String psPrice) {
        this.pId = pId;
        this.pName = pName;
        this.pImage = pImage;
        this.pShortDesc = pShortDesc;
        this.pDesc = pDesc;
        this.paPrice = paPrice;
        this.psPrice = psPrice;
    }

    public String getpId() {
        return pId;
    }

    public String getpName() {
        return pName;
    }

    public String getpImage() {
        return pImage;
    }

    public String getpShortDesc() {
        return pShortDesc;
    }

    public String getpDesc() {
        return pDesc;
    }

    public String getPaPrice() {
        return paPrice;
    }

    public String getPsPrice() {
        return psPrice;
    }
}
