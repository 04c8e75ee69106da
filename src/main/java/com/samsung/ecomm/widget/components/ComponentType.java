/*
 * Maps integer component codes to enum constants; fromValue does a linear search and falls back to
 * NONE for any code not listed, such as 0 or 4.
 */
package com.samsung.ecomm.widget.components;

public enum ComponentType {
    IMAGE(1),
    TEXT(2),
    BUTTON(3),
    NONE(-1);

    int type;

    ComponentType(int type) {
        this.type = type;
    }

    public static ComponentType fromValue(int componentType) {
        for (ComponentType type : ComponentType.values()) {
            if (type.getType() == componentType)
                return type;
        }

        return NONE;
    }

    public int getType() {
        return type;
    }
}
