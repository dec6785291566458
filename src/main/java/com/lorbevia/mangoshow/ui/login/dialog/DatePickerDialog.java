/*
 * Shows a DatePicker inside a dialog styled CommonDialog. Callers set year, month, day and a
 * date-change listener first; onCreateDialog reads them once to set up the picker, and
 * onDestroyView releases the ButterKnife binding.
 */
package com.lorbevia.mangoshow.ui.login.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.ui.base.BaseDialog;

/**
 * the dialog to pick a date
 */
public class DatePickerDialog extends BaseDialog {

    public static DatePickerDialog newInstance() {
        return new DatePickerDialog();
    }

    DatePicker mDateDp;
    private Unbinder mUnBinder;
    private int day;
    private int month;
    private int year;
    private DatePicker.OnDateChangedListener dateChangedListener;

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setYear(int year) {
        this.year = year;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_date_picker, null);
        mUnBinder = ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(getActivity(), R.style.CommonDialog);
        dialog.setContentView(view);
        // Year and day of 0 count as unset, so with nothing set the picker opens on 1 January
        // 1990, since DatePicker months start at 0.
        mDateDp.init(year == 0 ? 1990 : year, month, day == 0 ? 1 : day, dateChangedListener);
        // Taps the first touchable child of the picker as soon as the dialog is built; which
        // control that is depends on the picker's layout.
        mDateDp.getTouchables().get(0).performClick();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }

    /**
     * Must be called before the dialog is created, because onCreateDialog hands the listener to
     * init only once.
     */
    public void setOnDateChangedListener(DatePicker.OnDateChangedListener dateChangedListener) {
        this.dateChangedListener = dateChangedListener;
    }
}
