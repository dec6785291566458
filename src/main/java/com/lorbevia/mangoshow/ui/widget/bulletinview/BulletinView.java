/*
 * Rotating bulletin banner. A ViewSwitcher holds two BulletinItemView rows and alternates between
 * them, driven by BulletinHandler messages every three seconds. addBulletins drops entries of
 * unknown type, shows the first one at once when nothing was held, and starts rotation only once
 * more than one bulletin is held. switcher, items, index, bulletins and handler are
 * package-visible so the handler can read and update them. stop cancels pending ticks and drops
 * the handler, and a later addBulletins builds a new one.
 */
package com.lorbevia.mangoshow.ui.widget.bulletinview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.model.Bulletin;
import com.lorbevia.mangoshow.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BulletinView extends FrameLayout {

    ViewSwitcher switcher;
    BulletinItemView firstItem, secondItem;
    /**
     * Position in bulletins of the row on screen; BulletinHandler advances and wraps it, and the
     * click listener reads it.
     */
    int index;
    List<Bulletin> bulletins;
    Handler handler;
    /**
     * True once a rotation chain is scheduled; it keeps addBulletins from queuing a second chain,
     * and only stop resets it.
     */
    private boolean running;

    private OnBulletinClickListener listener;

    public BulletinView(@NonNull Context context) {
        this(context, null);
    }

    private OnClickListener getOnClickListener() {
        return view -> {
            // The size check covers clicks after clear() has emptied the list while index still
            // holds an old position.
            if (listener != null && bulletins.size() > index) {
                Bulletin bulletin = bulletins.get(index);
                listener.onBulletinClick(bulletin);
            }
        };
    }

    public void setOnBulletinClickListener(OnBulletinClickListener listener) {
        this.listener = listener;
    }

    public BulletinView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        initViews(context);
    }

    //过滤无效公告
    private void filterValid(List<Bulletin> source) {
        Iterator<Bulletin> iterator = source.iterator();
        while (iterator.hasNext()) {
            Bulletin bulletin = iterator.next();
            int type = bulletin.getType();
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 3:
                    //合法类型
                    break;
                default:
                    iterator.remove();
                    break;
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private void init() {
        bulletins = new ArrayList<>();
        handler = new BulletinHandler(this);
    }

    private void initViews(@NonNull Context context) {
        View view = View.inflate(context, R.layout.view_bulletin, this);
        switcher = view.findViewById(R.id.view_switcher);

        //初始化items
        firstItem = new BulletinItemView(context);
        secondItem = new BulletinItemView(context);

        //set click listener
        firstItem.setOnClickListener(getOnClickListener());
        secondItem.setOnClickListener(getOnClickListener());

        switcher.addView(firstItem);
        switcher.addView(secondItem);
    }

    //停止轮播
    public void stop() {
        running = false;
        // Nulling the handler makes the next addBulletins that needs rotation create a fresh
        // BulletinHandler.
        handler.removeMessages(BulletinHandler.WHAT);
        handler = null;
    }

    //清除公告
    public void clear() {
        // Only the data is cleared: the on-screen row stays, and a scheduled tick keeps running,
        // idling while the list is empty.
        bulletins.clear();
    }

    //添加公告
    public void addBulletins(List<Bulletin> bulletins) {
        if (bulletins == null || bulletins.isEmpty()) {
            Logger.error(BulletinView.class.getSimpleName(), "Bulletins can not be null or empty.");
            return;
        }

        //过滤无效公告
        filterValid(bulletins);
        if (bulletins.isEmpty()) {
            return;
        }

        //如果当前没有显示数据，则显示第一条
        if (this.bulletins.isEmpty()) {
            this.bulletins.addAll(bulletins);
            //第一条默认显示第一个
            firstItem.showBulletin(bulletins.get(0));
        } else {
            this.bulletins.addAll(bulletins);
        }

        // Example: adding one bulletin to an empty view shows it without rotating; adding another
        // later makes the size 2 and starts the three-second loop.
        if (this.bulletins.size() > 1 && !running) {
            running = true;
            if (handler == null) {
                handler = new BulletinHandler(this);
            }
            handler.sendEmptyMessageDelayed(BulletinHandler.WHAT, BulletinHandler.DELAY);
        }
    }

    public interface OnBulletinClickListener {
        void onBulletinClick(Bulletin bulletin);
    }

}
