/*
 * Holds color code and name pairs, and Color is static so Gson can build it on its own.
 */
package com.samsung.ecomm.api.krypton.model;

import java.util.List;

public class KryptonEcommColorMap {
    public List<Color> color;

    public static class Color {
        public String code;
        public String name;
    }
}
