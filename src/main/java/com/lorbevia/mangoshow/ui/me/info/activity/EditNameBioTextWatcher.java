/*
 * Keeps the editor's counter and done button in step with its text by reading contentEt, type and
 * maxLength straight from the activity after every edit.
 */
package com.lorbevia.mangoshow.ui.me.info.activity;

import android.text.Editable;
import android.text.TextWatcher;

class EditNameBioTextWatcher implements TextWatcher {

    private final EditNameBioActivity activity;

    EditNameBioTextWatcher(EditNameBioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only type 0, the mode the profile screen's name editor opens with, blocks blank input,
        // and trimming means text of only spaces still disables done.
        if (this.activity.type == 0) {
            this.activity.doneTv.setEnabled(!this.activity.contentEt.getText().toString().trim().equals(""));
        }
        // Counts the untrimmed length, so "ab " shows 3.
        this.activity.limitTv.setText(this.activity.contentEt.getText().toString().length() + "/" + this.activity.maxLength);

    }

}
