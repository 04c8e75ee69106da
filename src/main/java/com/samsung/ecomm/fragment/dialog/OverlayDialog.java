package com.samsung.ecomm.fragment.dialog;

public class OverlayDialog {

    public interface Listener {}
}
