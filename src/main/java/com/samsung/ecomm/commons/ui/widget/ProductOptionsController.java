package com.samsung.ecomm.commons.ui.widget;

public class ProductOptionsController {

    public interface Listener {}
}
