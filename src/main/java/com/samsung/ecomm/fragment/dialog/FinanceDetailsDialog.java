package com.samsung.ecomm.fragment.dialog;

public class FinanceDetailsDialog {

    public interface Callback {}

    public interface Listener {}
}
