package com.lorbevia.mangoshow.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves each typed entry into NumView.digits, up to one digit per box, and shows them in digitViews.
 */
class NumTextWatcher implements TextWatcher {
    final NumView numView;

    NumTextWatcher(NumView view) {
        numView = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field below triggers this watcher again with empty text. This return ends
        // that second pass.
        if (s.toString().equals("")) {
            return;
        }
        // Once every box holds a digit, new input is discarded.
        if (numView.digits.length() >= numView.digitViews.length) {
            numView.editText.setText("");
            return;
        }

        numView.digits.append(s);
        numView.editText.setText("");
        numView.cursor = numView.digits.length();
        numView.content = numView.digits.toString();

        // The completion callback fires when the digit for the last box arrives.
        if (numView.digits.length() == numView.digitViews.length) {
            if (numView.inputCompleteListener != null) {
                numView.inputCompleteListener.onComplete();
            }
        }


        for (int i = 0; i < numView.digits.length(); i++) {
            numView.digitViews[i].setText(String.valueOf(numView.content.charAt(i)));
        }
    }
}
