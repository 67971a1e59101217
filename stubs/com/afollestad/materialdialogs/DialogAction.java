// Stands in for material-dialogs' DialogAction (com.afollestad.material-dialogs is built on the pre-androidx support library): the button pressed.
package com.afollestad.materialdialogs;

/**
 * The buttons of a MaterialDialog.
 */
public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
