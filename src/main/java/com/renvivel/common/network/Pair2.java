/*
 * A key and value pair whose constructor rejects a null key or a null value with
 * NullPointerException. It has two typed forms: a download key with a progress Double, and a
 * download key with a File.
 */
package com.renvivel.common.network;

import java.io.File;

public class Pair2<K, V> {
   /**
    * Unlike value, key isn't final.
    */
   public K key;
   public final V value;

   public Pair2(K key, V value) {
      if(key == null) {
         throw new NullPointerException();
      } else {
         this.key = key;
         if(value == null) {
            throw new NullPointerException();
         } else {
            this.value = value;
         }
      }
   }

   public final K getKey() {
      return this.key;
   }

   public final V getValue() {
      return this.value;
   }

   public static class KeyDoublePair extends Pair2<DownloadTask.DownloadKey, Double> {
      public KeyDoublePair(DownloadTask.DownloadKey key, Double progress) {
         super(key, progress);
      }

      public double getDoubleValue() {
         // Unboxes the stored Double, which can't be null because the constructor rejected null.
         return this.getValue().doubleValue();
      }
   }

   public static class KeyFilePair extends Pair2<DownloadTask.DownloadKey, File> {
      public KeyFilePair(DownloadTask.DownloadKey key, File file) {
         super(key, file);
      }

      public File getFile() {
         return this.getValue();
      }
   }
}
