/*
 * Holds a process-wide start-client endpoint in static state and maps it to an environment label.
 * initDefault needs to run before the first getStartClientEndPoint call, because that getter
 * stores whatever DEFAULT_ENDPOINT holds at that moment.
 */
package com.samsung.ecomm.api.krypton;

public class KryptonStartClientEndPoint {

  public static String DEFAULT_ENDPOINT = "https://shop.example/";
  public static final String PROPERTY_KEY = "startclient_endpoint";
  private static String mStartClientEndPoint;

  public static String getEnvironment() {
    // Only exact matches of the QA or staging URL give qa or stage; null or any other value gives
    // prod.
    if (mStartClientEndPoint != null && mStartClientEndPoint.equals("https://shop-qa.example/")) {
      return "qa";
    } else if (mStartClientEndPoint != null && mStartClientEndPoint.equals("https://shop-stg.example/")) {
      return "stage";
    } else {
      return "prod";
    }
  }

  public static String getStartClientEndPoint() {
    if (mStartClientEndPoint == null) {
      mStartClientEndPoint = DEFAULT_ENDPOINT;
    }
    return mStartClientEndPoint;
  }

  public static void initDefault(boolean qa) {
    if (qa) {
      DEFAULT_ENDPOINT = "https://shop-qa.example/";
    }
  }

  public static void setStartClientEndPoint(String mStartClientEndPoint) {
    KryptonStartClientEndPoint.mStartClientEndPoint = mStartClientEndPoint;
  }
}
