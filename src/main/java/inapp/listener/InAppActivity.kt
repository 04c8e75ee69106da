package inapp.listener

/** The activity a full-screen campaign is shown in (the in-app UI module is not in this tree). */
interface InAppActivity
