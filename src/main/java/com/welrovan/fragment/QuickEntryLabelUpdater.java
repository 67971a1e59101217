package com.welrovan.fragment;

/**
 * Sets the date view's text; exceptions, such as an unbound view, are logged and swallowed.
 */
class QuickEntryLabelUpdater implements Runnable {
    final QuickEntryFragment fragment;
    final String text;

    QuickEntryLabelUpdater(QuickEntryFragment quickEntryFragment, String text) {
        this.fragment = quickEntryFragment;
        this.text = text;
    }

    public void run() {
        try {
            this.fragment.dateText.setText(this.text);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
