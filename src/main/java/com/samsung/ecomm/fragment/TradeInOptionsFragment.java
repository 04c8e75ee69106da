package com.samsung.ecomm.fragment;

public class TradeInOptionsFragment {

    public interface Listener {}
}
