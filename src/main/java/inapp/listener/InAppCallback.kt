package inapp.listener

/**
 * The app's callback for in-app campaign actions. The in-app UI module that calls it is not in
 * this tree, so it declares no actions here.
 */
interface InAppCallback
