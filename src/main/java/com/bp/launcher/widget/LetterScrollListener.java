/*
 * Handler for the side letter bar: it finds the section matching the trimmed letter and scrolls
 * the list there; touchDown and index are ignored.
 */
package com.bp.launcher.widget;

class LetterScrollListener implements LetterSideBar.LetterSelectListener {

    final AppDrawerGrid grid;

    LetterScrollListener(AppDrawerGrid grid) {
        this.grid = grid;
    }

    @Override
    public void onLetterSelected(CharSequence letter, boolean touchDown, int index) {
        int position = grid.sectionAdapter.indexOfSection(letter.toString().trim());
        // A negative index means no section matches, so the list stays where it is.
        if (position >= 0) {
            grid.recyclerView.scrollToPosition(position);
        }
    }
}
