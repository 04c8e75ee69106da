package com.samsung.ecomm.widget;

public class BundleOptionsGroup {

    public interface Listener {}
}
