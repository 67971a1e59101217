package com.welrovan.fragment;

/**
 * Sets the week view's text; exceptions, such as an unbound view, are logged and swallowed.
 */
class QuickEntryTitleUpdater implements Runnable {
    final QuickEntryFragment fragment;
    final String text;

    QuickEntryTitleUpdater(QuickEntryFragment quickEntryFragment, String text) {
        this.fragment = quickEntryFragment;
        this.text = text;
    }

    public void run() {
        try {
            this.fragment.weekText.setText(this.text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
