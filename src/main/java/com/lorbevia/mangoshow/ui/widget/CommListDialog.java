/*
 * Bottom dialog that lists HTML-formatted strings in a RecyclerView, with a close button. The
 * constructor inflates the layout, wires the close button and installs CommListAdapter. showItems
 * then passes the strings to the adapter, fits the window to the bottom of the screen and shows
 * it. The adapter sends row taps to the ItemClickListener given at construction, with the row's
 * position and text.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lorbevia.mangoshow.R;

import java.util.ArrayList;
import java.util.List;

public class CommListDialog extends Dialog {
    private LayoutInflater inflater;
    public View contentView;
    RecyclerView recyclerView;
    TextView closeTv;
    private ItemClickListener itemListener;
    private View.OnClickListener clickListener;
    private CommListAdapter adapter;

    public CommListDialog(Context context, ItemClickListener listener) {
        super(context, R.style.CommListDialogTheme);

        itemListener = listener;

        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.dialog_comm_list, null);

        recyclerView = contentView.findViewById(R.id.content_rv);
        closeTv = contentView.findViewById(R.id.close_tv);

        // clickListener is always null during construction, so the close button starts out calling
        // dismiss. setClickListener is what puts a custom handler in its place.
        if (clickListener == null) {
            closeTv.setOnClickListener(view -> dismiss());
        } else {
            closeTv.setOnClickListener(clickListener);
        }

        setCanceledOnTouchOutside(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new CommListAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // Passing null keeps the close handler that is already set instead of removing it.
        if (clickListener != null) {
            closeTv.setOnClickListener(clickListener);
        }
    }

    public void showItems(List<String> comments) {
        adapter.setItems(comments);

        Window window = getWindow();
        if (window != null) {
            // The content view is attached here on each call. If getWindow returns null, the
            // dialog is not shown at all.
            window.setContentView(contentView);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // -1 and -2 mean full width and content height, and gravity 80 is Gravity.BOTTOM, so
            // the list sits at the foot of the screen.
            attributes.width = -1;
            attributes.height = -2;
            attributes.gravity = 80;
            attributes.windowAnimations = R.style.BottomDialogAnimation;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(attributes);
            show();
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position, String content);
    }

    static class InfoViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView contentTv;

        InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class CommListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * setItems stores the list by reference, without copying it. The list starts empty, so
         * getItemCount is 0 until showItems runs.
         */
        private List<String> items = new ArrayList<>();

        public void setItems(List<String> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            InfoViewHolder infoViewHolder = (InfoViewHolder) holder;

            // Each string is parsed as HTML; for example "<b>Hi</b>" is shown as a bold Hi.
            infoViewHolder.contentTv.setText(HtmlCompat.fromHtml(items.get(position),
                    HtmlCompat.FROM_HTML_MODE_COMPACT));
            if (itemListener != null) {
                // position is captured when the row is bound and used again on click to read from
                // items.
                infoViewHolder.contentTv.setOnClickListener(view -> itemListener.onItemClick(position, items.get(position)));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_comm_list, parent, false);
            return new InfoViewHolder(view);
        }
    }
}
