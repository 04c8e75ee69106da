package com.samsung.ecomm.fragment;

public class TradeInFragment {

    public interface Listener {}
}
