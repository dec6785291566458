/*
 * Shows the LiveTag list passed in the arguments as a three-column grid in a full-width dialog at
 * the bottom of the screen. Tapping a tag makes it the only checked one and publishes it to the
 * activity-scoped SelectTagViewModel, so the selection reaches the host without a callback.
 * onCreate prepares the data, adapter and view model. onCreateDialog binds the views, attaches the
 * adapter and loads the tags. The OK button only closes the dialog.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.LiveTag;
import com.lorbevia.mangoshow.ui.live.adapter.SelectTagAdapter;
import com.lorbevia.mangoshow.vm.SelectTagViewModel;

import java.util.ArrayList;
import java.util.List;

public class SelectTagDialog extends AppCompatDialogFragment {

    RecyclerView mTagRv;

    private Unbinder unbinder;
    private SelectTagViewModel viewModel;
    private SelectTagAdapter adapter;

    private List<LiveTag> tags;

    /**
     * Tags travel as a parcelable list under "tag", the key initData reads.
     */
    public static SelectTagDialog newInstance(ArrayList<LiveTag> tags) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("tag", tags);
        SelectTagDialog fragment = new SelectTagDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Running initData here ensures the adapter and tags exist before onCreateDialog attaches
        // and fills the list.
        initData();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.dialog_select_tag, null);
        unbinder = ButterKnife.bind(this, view);

        Dialog dialog = new Dialog(getContext(), R.style.BottomDialog);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Full width, wrap-content height, and bottom gravity make the dialog sit as a sheet along
        // the bottom edge.
        window.setGravity(Gravity.BOTTOM);

        setupRecyclerView();
        loadTags();
        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Closing is all OK does; the chosen tag was already published on the tap.
     */
    void onOKClick(View view) {
        dismissAllowingStateLoss();
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Requires arguments set by newInstance; a missing bundle throws here.
        tags = bundle.getParcelableArrayList("tag");
        adapter = new SelectTagAdapter();
        // Single selection: uncheck every tag, then check the clicked one
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's own adapter parameter shadows the field, so this.adapter is named
            // explicitly. For example, with A, B, C and B checked, tapping position 2 clears all
            // three flags, checks C and redraws the whole list.
            List<LiveTag> tags = this.adapter.getData();
            for (LiveTag tag : tags) {
                tag.setChecked(false);
            }
            LiveTag tag = tags.get(position);
            tag.setChecked(true);
            this.adapter.notifyDataSetChanged();
            // viewModel is assigned below, after this listener is set. That works because the
            // listener only runs on a tap, after initData has returned.
            viewModel.setSelectedTag(tag);
        });
        // Scoped to the activity, so the host and other fragments share this instance and keep the
        // selection after the dialog closes.
        viewModel = ViewModelProviders.of(getActivity()).get(SelectTagViewModel.class);
    }

    private void setupRecyclerView() {
        mTagRv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mTagRv.setAdapter(adapter);
    }

    private void loadTags() {
        adapter.setNewData(tags);
    }
}
