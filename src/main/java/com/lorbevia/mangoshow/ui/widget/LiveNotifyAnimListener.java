/*
 * Plays queued live notifications on a LiveNotifyView one after another. When an animation ends,
 * it removes the head of the self queue if currentNotification's uid equals userUid, and otherwise
 * the head of the other queue. It then shows and animates the next notification, taking self
 * notifications first, or hides the view once both queues are empty.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.lorbevia.mangoshow.data.im.payload.live.LiveNotification;

class LiveNotifyAnimListener extends AnimatorListenerAdapter {
    final LiveNotifyView view;

    LiveNotifyAnimListener(LiveNotifyView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When both queues are null or empty, nothing is removed and the view is simply hidden.
        if (view.otherNotifications == null || view.otherNotifications.isEmpty()) {
            if (view.selfNotifications == null || view.selfNotifications.isEmpty()) {
                view.setVisibility(View.GONE);
                return;
            }
        }

        if (view.currentNotification.getUid() == view.userUid) {
            view.selfNotifications.remove(0);
        } else {
            view.otherNotifications.remove(0);
        }

        // Self notifications take priority. For example, with one self entry and three other
        // entries left, the self one plays next and the others wait.
        if (!view.selfNotifications.isEmpty()) {
            LiveNotification nextNotification = view.selfNotifications.get(0);
            view.setNotificationInfo(nextNotification);
            view.animatorSet.start();
        } else {
            if (!view.otherNotifications.isEmpty()) {
                LiveNotification nextNotification = view.otherNotifications.get(0);
                view.setNotificationInfo(nextNotification);
                view.animatorSet.start();
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }
}
