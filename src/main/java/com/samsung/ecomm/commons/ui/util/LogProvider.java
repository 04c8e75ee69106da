package com.samsung.ecomm.commons.ui.util;

import androidx.core.content.FileProvider;

/**
 * Subclasses FileProvider unchanged, giving a distinct provider class to declare.
 */
public class LogProvider extends FileProvider {
}
