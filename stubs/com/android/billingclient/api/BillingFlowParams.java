// Stand-in for Play Billing 3.x BillingFlowParams (billing is not rebuilt; see BillingClient): the product to buy and the buyer's obfuscated account id.
package com.android.billingclient.api;

public class BillingFlowParams {

    private SkuDetails skuDetails;
    private String obfuscatedAccountId;

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;
        private String obfuscatedAccountId;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public Builder setObfuscatedAccountId(String obfuscatedAccountId) {
            this.obfuscatedAccountId = obfuscatedAccountId;
            return this;
        }

        /**
         * Unlike Play Billing, whose build() throws IllegalArgumentException when no SkuDetails
         * was set, this stub accepts a null SkuDetails.
         */
        public BillingFlowParams build() {
            BillingFlowParams params = new BillingFlowParams();
            params.skuDetails = skuDetails;
            params.obfuscatedAccountId = obfuscatedAccountId;
            return params;
        }
    }
}
