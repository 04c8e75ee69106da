package com.sec.android.milksdk.core.Mediators;

public class ProductMediator {

    public interface Listener {}
}
