/*
 * Mutable request input listing SKUs and a postal code for a catalog serviceability check.
 */
package com.sec.android.milksdk.core.net.ecom.event;

import java.util.ArrayList;
import java.util.List;

public class EciCatalogServiceabilityInput extends EcbInput {
   private List<String> skus;
   private String postalCode;

   /**
    * Starts with an empty list so addSkus works at once; the postal code stays null until set.
    */
   public EciCatalogServiceabilityInput() {
      skus = new ArrayList<>();
      postalCode = null;
   }

   /**
    * Keeps the caller's list itself, so addSkus writes into it and throws if it is null.
    */
   public EciCatalogServiceabilityInput(List<String> skus, String postalCode) {
      this.skus = skus;
      this.postalCode = postalCode;
   }

   public void addSkus(String sku) {
      this.skus.add(sku);
   }

   public String getPostalCode() {
      return postalCode;
   }

   public List<String> getSkus() {
      return skus;
   }

   public void setPostalCode(String postalCode) {
      this.postalCode = postalCode;
   }


}
