/*
 * Binds the game list RecyclerView from the inflated view into the dialog's mGameRv field at
 * construction, and clears that field on unbind; a missing or wrongly typed view fails at
 * construction.
 */
package com.lorbevia.mangoshow.ui.live.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorbevia.mangoshow.R;

public class GamePanelDialog_ViewBinding implements Unbinder {
    private GamePanelDialog target;

    @UiThread
    public GamePanelDialog_ViewBinding(GamePanelDialog target, View source) {
        this.target = target;

        target.mGameRv = Utils.findRequiredViewAsType(source, R.id.game_rv, "field 'mGameRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GamePanelDialog target = this.target;
        // Because target is nulled on the first call, any second unbind throws instead of silently
        // repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGameRv = null;
    }
}
