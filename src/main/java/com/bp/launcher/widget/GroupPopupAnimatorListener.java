/*
 * Finishes closing a group popup once its close animation ends; the start, cancel and repeat
 * callbacks do nothing.
 */
package com.bp.launcher.widget;

import android.animation.Animator;
import android.view.View;

class GroupPopupAnimatorListener implements Animator.AnimatorListener {

    final GroupPopupView popup;

    GroupPopupAnimatorListener(GroupPopupView popup) {
        this.popup = popup;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The order matters: popupShowing is already false when dismissListener runs, and the
        // cells are removed and the view is hidden only after that call.
        popup.popupCard.setVisibility(View.INVISIBLE);
        popup.popupShowing = false;
        if (popup.dismissListener != null) {
            popup.dismissListener.onDismiss();
        }
        popup.cellContainer.removeAllViews();
        popup.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
