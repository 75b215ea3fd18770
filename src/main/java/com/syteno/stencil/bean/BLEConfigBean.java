/*
 * Plain holder of three cloud strings with no logic; productId identifies the product, while name
 * and iconUrl are what a scanned device can show before pairing.
 */
package com.syteno.stencil.bean;

/**
 * Cloud answer to the BLE device config request (sent with the scanned device's uuid, productId and
 * mac): the product data the app shows for a scanned BLE device before it is paired.
 */
public class BLEConfigBean {

    private String productId;
    private String name;
    /**
     * An address to load the icon from, not the image data.
     */
    private String iconUrl;

    public BLEConfigBean() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
