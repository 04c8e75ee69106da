/*
 * Provides download keys: a shared NULL_KEY sentinel, and StringKey, which wraps a required
 * non-null name and takes its equality, hash and text from that name, so keys built from equal
 * strings match.
 */
package com.renvivel.common.network;

public final class Keys {
   public static final DownloadTask.DownloadKey NULL_KEY = new NullKey();

   public static class StringKey extends DownloadTask.DownloadKey {
      public final String name;

      public StringKey(String name) {
         if(name == null) {
            throw new NullPointerException();
         } else {
            this.name = name;
         }
      }

      public static DownloadTask.DownloadKey of(String name) {
         return new StringKey(name);
      }

      /**
       * Only another StringKey can match.
       */
      public boolean equals(Object other) {
         return other instanceof StringKey && this.name.equals(((StringKey)other).name);
      }

      public String toString() {
         return this.name;
      }

      public int hashCode() {
         return this.name.hashCode();
      }
   }
}
