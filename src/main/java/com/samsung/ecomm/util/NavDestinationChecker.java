package com.samsung.ecomm.util;

import androidx.navigation.NavController;

/** Where the navigation stands: the current destination, and the destinations on the back stack. */
public class NavDestinationChecker {

    public static boolean isDestination(int destinationId, NavController navController) {
        return navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == destinationId;
    }

    public static boolean isInBackStack(int destinationId, NavController navController) {
        try {
            navController.getBackStackEntry(destinationId);
            return true;
        } catch (IllegalArgumentException notInBackStack) {
            return false;
        }
    }
}
