package inapp.listener

/**
 * A listener the app registers for in-app campaign events. The in-app UI module that calls it is
 * not in this tree, so it declares no events here.
 */
interface InAppListener
