/*
 * Empty interface that declares no methods.
 */
package com.samsung.oep.textchat.inrefaces;

public interface ITextChat {
}
