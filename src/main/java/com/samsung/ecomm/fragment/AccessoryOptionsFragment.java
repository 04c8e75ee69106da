package com.samsung.ecomm.fragment;

public class AccessoryOptionsFragment {

    public interface Listener {}
}
