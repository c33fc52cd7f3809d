package com.renlara.sdk.function.pay.bean;

import java.io.Serializable;

/**
 * One pay channel of the pay window: its name, its code ("101" WeChat, "105" Alipay) and the
 * product as sold through it.
 */
public class PayChannelBean implements Serializable {

    private String name;
    private String channel;
    /**
     * The product's description and amount as sold through this channel.
     */
    private Product selectedProduct;

    public String getName() {
        return name;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * The channel code under the name the pay list reads it by.
     */
    public String getCode() {
        return channel;
    }

    public Product getSelectedProduct() {
        return selectedProduct;
    }

    /**
     * The amount is text, so parse it before comparing or adding.
     */
    public static class Product implements Serializable {
        private String productDesc;
        private String amount;

        public String getProductDesc() {
            return productDesc;
        }

        public String getAmount() {
            return amount;
        }
    }
}
