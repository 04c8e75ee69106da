/*
 * Callback for a user's rating, given a score and a message id.
 */
package com.samsung.oep.textchat.inrefaces;

public interface IUserAction {

    void onRating(int score, String msg_id);
}
