/*
 * Shows a row of boxed digits on top of a hidden edit text that has its cursor hidden and receives
 * the actual typing. The constructor reads sizes, colour, count and background from styled
 * attributes and builds one text view per digit. It then calls setupListeners, which attaches a
 * text watcher and a key listener to the edit text. Deleting goes through deleteLastDigit, which
 * trims the digits buffer at cursor, blanks the box that just emptied and notifies the
 * InputCompleteListener.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.util.DensityUtils;
import com.lorbevia.mangoshow.ui.widget.textview.DDINTextView;

public class NumView extends FrameLayout {

	AppCompatEditText editText;
	AppCompatTextView[] digitViews;
	/**
	 * Position in digits just after the last entered character; deleteLastDigit removes the
	 * character before it and moves it back by one.
	 */
	int cursor = 4;
	StringBuilder digits = new StringBuilder();
	/**
	 * Last text copied from digits; this is what getContent returns.
	 */
	String content;
	InputCompleteListener inputCompleteListener;

	public NumView(Context context) {
		this(context, null);
	}

	public NumView(final Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public String getContent() {
		return content;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only writes the hidden edit text; the boxes change through the listeners attached in
	 * setupListeners.
	 */
	public void setContent(String content) {
		editText.setText(content);
	}

	public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
		this.inputCompleteListener = inputCompleteListener;
	}

	public NumView(final Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View.inflate(context, R.layout.view_num, this);
		// Attributes are read by raw index into the NumView styleable array, so each index depends
		// on that array's attribute order. Defaults are 40dp boxes, an 8dp gap, 4 digits and
		// accent_pink text at 20sp.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NumView, defStyleAttr, 0);
		int childWidth = a.getDimensionPixelSize(6, DensityUtils.dp2px(40));
		int childHeight = a.getDimensionPixelSize(2, DensityUtils.dp2px(40));
		int childPadding = a.getDimensionPixelSize(3, DensityUtils.dp2px(8));
		int number = a.getInt(1, 4);
		Drawable background = a.getDrawable(0);
		int textColor = a.getColor(4, context.getResources().getColor(R.color.accent_pink));
		int childTextSize = a.getDimensionPixelSize(5, DensityUtils.sp2px(20));
		editText = findViewById(R.id.editView);
		editText.setCursorVisible(false);
		LinearLayoutCompat childContainer = findViewById(R.id.childContainer);
		digitViews = new AppCompatTextView[number];
		LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(childWidth, childHeight);
		for (int i = 0; i < number; i++) {
			params = new LinearLayoutCompat.LayoutParams(childWidth, childHeight);
			// Only boxes after the first get a left margin, so the gap sits between boxes; with
			// the defaults the row is 4 × 40dp + 3 × 8dp = 184dp wide.
			if (i > 0) {
				params.leftMargin = childPadding;
			}
			AppCompatTextView textView = new DDINTextView(context);
			textView.setLayoutParams(params);
			textView.setBackground(background);
			textView.setTextColor(textColor);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, childTextSize);
			textView.setGravity(Gravity.CENTER);
			digitViews[i] = textView;
			childContainer.addView(textView);
		}
		setupListeners();
	}

	private void setupListeners() {
		editText.addTextChangedListener(new NumTextWatcher(this));
		editText.setOnKeyListener((v, keyCode, event) -> {
			// Consumes only the DEL key-down; key-up and other keys return false and go on to
			// default handling.
			if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
				deleteLastDigit();
				return true;
			} else {
				return false;
			}
		});
	}

	private boolean deleteLastDigit() {
		if (cursor == 0) {
			cursor = 4;
			return true;
		}
		if (digits.length() > 0) {
			digits.delete(cursor - 1, cursor);
			cursor--;
			content = digits.toString();
			// After the delete, digits.length() is the index of the box that just lost its
			// character; e.g. digits "123" with cursor 3 becomes "12" and box 2 is blanked.
			digitViews[digits.length()].setText("");
			if (inputCompleteListener != null) {
				inputCompleteListener.onDigitDeleted();
			}
		}
		return false;
	}

	public interface InputCompleteListener {

		void onComplete();

		void onDigitDeleted();
	}

}
