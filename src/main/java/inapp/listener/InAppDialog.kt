package inapp.listener

/** The dialog a campaign is shown in (the in-app UI module that draws it is not in this tree). */
interface InAppDialog
