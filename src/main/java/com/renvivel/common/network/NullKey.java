/*
 * Sentinel key equal only to itself, printing as NULL, hashed by its lock object's identity.
 */
package com.renvivel.common.network;

public class NullKey extends DownloadTask.DownloadKey {
   public final Object lock = new Object();

   public boolean equals(Object other) {
      return other == this;
   }

   public String toString() {
      return "NULL";
   }

   public int hashCode() {
      return this.lock.hashCode();
   }
}
