/*
 * Scrolls the music list to the position the adapter reports for the letter picked on the side
 * bar.
 */
package com.bp.launcher.activity;

import com.bp.launcher.widget.LetterSideBar;

class LetterSelectHandler implements LetterSideBar.LetterSelectListener {

    final MusicListActivity activity;

    LetterSelectHandler(MusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(CharSequence s, boolean byTouch, int y) {
        int position = activity.adapter.getPositionForLetter(s.toString().trim());
        // A negative position leaves the list where it is, and errors from the scroll calls are
        // ignored.
        if (position >= 0) {
            try {
                // Offset 0 places that row at the list's top edge.
                activity.layoutManager.scrollToPositionWithOffset(position, 0);
                activity.layoutManager.setStackFromEnd(true);
            } catch (Exception e) {

            }
        }
    }
}
