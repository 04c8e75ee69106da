package com.samsung.ecomm.fragment;

public class AddOnOptionsFragment {

    public interface Listener {}
}
