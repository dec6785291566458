/*
 * Renders one guest seat in a live room: name, VIP icon, connection tips, and an avatar with an
 * animated SVGA ring when the guest is not muted. bindUser stores the host, invited and muted
 * flags with the user and refreshes the display. onClick uses those flags to decide whether
 * tapping the seat opens the action panel and close button. It forwards switch, tips, name and
 * close taps to the GuestClickListener, and hides the panel when the panel itself is tapped.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.im.payload.guestlive.GuestLiveUser;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

/**
 * 嘉宾view
 */
public class GuestView extends FrameLayout implements View.OnClickListener {

    private Context context;
    /**
     * Reused for the connecting animation each time an avatar is shown.
     */
    private SVGAParser svgaParser;

    private AppCompatTextView nameView;
    private AppCompatTextView tipsView;
    private AppCompatImageView vipIcon;
    private LinearLayoutCompat actionLayout;
    private AppCompatImageView closeButton;

    private FrameLayout avatarLayout;
    private AppCompatImageView avatarImage;
    private AppCompatImageView avatarFrame;
    SVGAImageView svgaView;

    /**
     * Role flags, written only by bindUser and read when the seat is tapped.
     */
    private boolean isHost;
    private boolean isInvited;
    private boolean isMuted;

    /**
     * Null until bindUser runs; name taps are dropped while it is null.
     */
    private GuestLiveUser user;

    /**
     * Optional; every forwarding branch checks it for null.
     */
    private GuestClickListener clickListener;

    public GuestView(@NonNull Context context) {
        this(context, null);
    }

    public GuestView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuestView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        svgaParser = new SVGAParser(context);

        View view = View.inflate(context, R.layout.view_guest, this);

        // These three are held only long enough to attach the click listener.
        FrameLayout toggleLayout = view.findViewById(R.id.toggle_layout);
        AppCompatImageView switchButton = view.findViewById(R.id.switch_button);
        AppCompatTextView tipsButton = view.findViewById(R.id.tips_button);
        nameView = view.findViewById(R.id.name_view);
        tipsView = view.findViewById(R.id.tips_view);
        actionLayout = view.findViewById(R.id.action_layout);
        closeButton = view.findViewById(R.id.close_button);
        vipIcon = view.findViewById(R.id.vip_level);
        avatarLayout = view.findViewById(R.id.avatar_layout);
        avatarImage = view.findViewById(R.id.avatar_image);
        avatarFrame = view.findViewById(R.id.avatar_frame);
        svgaView = view.findViewById(R.id.svga_view);

        // All six clickable views share onClick, which tells them apart by id.
        toggleLayout.setOnClickListener(this);
        switchButton.setOnClickListener(this);
        tipsButton.setOnClickListener(this);
        actionLayout.setOnClickListener(this);
        nameView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * The user must not be null. A null VIP level hides the icon. A muted user's avatar area is
     * hidden and nothing is loaded.
     */
    public void bindUser(boolean isHost, boolean isInvited, boolean isMuted, GuestLiveUser user) {
        this.isHost = isHost;
        this.isInvited = isInvited;
        this.isMuted = isMuted;
        this.user = user;

        nameView.setText(user.getUsername());

        vipIcon.setVisibility(user.getVipLevel() == null ? View.GONE : View.VISIBLE);

        if (isMuted) {
            avatarLayout.setVisibility(View.GONE);
        } else {
            avatarLayout.setVisibility(View.VISIBLE);
            showAvatar(user.getAvatar());
        }
    }

    public void setActionVisible(boolean isVisible) {
        actionLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setConnectionStateTips(int resId) {
        tipsView.setText(resId);
    }

    public void setConnectionStateVisible(boolean isVisible) {
        tipsView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Loads the same URL twice, sized into avatarImage and circle-cropped into avatarFrame, then
     * decodes the connecting animation from assets. Each call starts a fresh decode, handled by a
     * GuestSvgaCallback that is given this view.
     */
    public void showAvatar(String url) {
        MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(context);
        builder.setSize(15, 8);
        MangoImageLoader imageLoader = builder.build();
        imageLoader.display(url, avatarImage);
        MangoImageLoader.ImageLoaderBuilder builder2 = new MangoImageLoader.ImageLoaderBuilder(context);
        builder2.setCircleCrop(true);
        MangoImageLoader imageLoader2 = builder2.build();
        imageLoader2.display(url, avatarFrame);

        svgaParser.decodeFromAssets("svga/voice_connecting.svga", new GuestSvgaCallback(this));
    }

    /**
     * Hides everything except the name.
     */
    public void hideAll() {
        avatarLayout.setVisibility(View.GONE);
        actionLayout.setVisibility(View.GONE);
        closeButton.setVisibility(View.GONE);
        vipIcon.setVisibility(View.GONE);
        tipsView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toggle_layout:
                // The host always gets the panel. An invited guest gets it, plus the close button
                // when muted. An uninvited guest gets nothing.
                if (isHost) {
                    actionLayout.setVisibility(View.VISIBLE);
                } else {
                    if (isInvited) {
                        actionLayout.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(isMuted ? View.VISIBLE : View.GONE);
                    }
                }
                break;

            case R.id.switch_button:
                if (clickListener != null) {
                    clickListener.onSwitchClick();
                }
                break;

            case R.id.tips_button:
                if (clickListener != null) {
                    clickListener.onTipsClick();
                }
                break;

            case R.id.name_view:
                if (clickListener != null) {
                    if (user != null) {
                        clickListener.onUserClick(user.getUid());
                    }
                }
                break;

            case R.id.action_layout:
                // Tapping the open panel dismisses it.
                actionLayout.setVisibility(View.GONE);
                break;

            case R.id.close_button:
                if (clickListener != null) {
                    clickListener.onCloseClick();
                }
                break;

                // Any other id is ignored.
                default:
        }
    }

    public void setOnGuestClickListener(GuestClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Callbacks for the seat's buttons; onUserClick receives the uid of the bound user.
     */
    public interface GuestClickListener {
        void onSwitchClick();
        void onTipsClick();
        void onUserClick(long uid);
        void onCloseClick();
    }

}
