/*
 * Displays a PK battle board with the opponent's name and follow button, each side's top three
 * contributor avatars, both scores with a split progress bar, and the match, rush and end
 * countdowns. Data arrives through the public setters setBoard, setRush, setResult and
 * startMatchCountdown. All timing runs through one TimerHandler: message codes 0, 1 and 2 tick the
 * match, rush and end countdowns once a second, and code 3 hides the result effects. Click
 * listeners read the stored uids and contributor lists at tap time and pass uids to the registered
 * callbacks, while reset cancels every pending message and restores the idle look.
 */
package com.lorbevia.mangoshow.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.lorbevia.mangoshow.R;
import com.lorbevia.mangoshow.data.im.payload.pk.PkBoard;
import com.lorbevia.mangoshow.data.im.payload.pk.PkContributor;
import com.lorbevia.mangoshow.data.im.payload.pk.PkCountdown;
import com.lorbevia.mangoshow.data.im.payload.pk.PkResult;
import com.lorbevia.mangoshow.data.im.payload.pk.PkUser;
import com.lorbevia.mangoshow.util.ScreenUtils;
import com.lorbevia.mangoshow.util.TimeUtils;
import com.lorbevia.mangoshow.loader.MangoImageLoader;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * PK面板
 */
public class PkBoardView extends LinearLayoutCompat {


	private SVGAImageView selfWinEffect;
	private AppCompatImageView opponentResultIcon;
	private AppCompatImageView selfAvatar1;
	private AppCompatImageView selfAvatar2;
	private AppCompatImageView selfAvatar3;
	private SVGAImageView opponentWinEffect;
	private SVGAImageView selfResultIcon;
	private AppCompatImageView opponentAvatar1;
	private AppCompatImageView opponentAvatar2;
	private AppCompatImageView opponentAvatar3;
	private AppCompatTextView opponentName;
	private AppCompatImageView followButton;
	private AppCompatTextView statusText;
	private AppCompatTextView countdownText;
	private AppCompatTextView rushText;
	private AppCompatTextView resultLabel;
	private ProgressBar scoreProgress;
	private AppCompatTextView selfScoreText;
	private AppCompatTextView opponentScoreText;
	/**
	 * Both uids are read only when a click fires, so a tap reports whatever setSelfUid or
	 * setOpponent stored last; each is 0 before it is set.
	 */
	private long selfUid;
	private long opponentUid;
	private Context context;
	private SVGAParser svgaParser;
	/**
	 * Lists from the latest setBoard, kept even when null; the avatar click listeners index into
	 * them.
	 */
	private List<PkContributor> selfContributors;
	private List<PkContributor> opponentContributors;
	private FollowClickListener followClickListener;
	private PkUserClickListener pkUserClickListener;
	private ContributorClickListener contributorClickListener;
	private TimerHandler timerHandler;
	/**
	 * Seconds left on each countdown; every tick shows the current value and then decrements it.
	 */
	private long matchCountdown;
	private long rushCountdown;
	private long endCountdown;

	public PkBoardView(Context context) {
		this(context, null);
	}

	public PkBoardView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PkBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initHelpers();
		bindViews(context);
	}

	private void bindViews(Context context) {
		// Inflating with this as root returns this view, so every lookup below searches the
		// board's own hierarchy.
		View inflate = View.inflate(context, R.layout.view_pk_board, this);
		RelativeLayout selfContainer = inflate.findViewById(R.id.selfContainer);
		FrameLayout userAvatar1View = inflate.findViewById(R.id.userAvatar1View);
		FrameLayout userAvatar2View = inflate.findViewById(R.id.userAvatar2View);
		FrameLayout userAvatar3View = inflate.findViewById(R.id.userAvatar3View);
		selfWinEffect = inflate.findViewById(R.id.selfWinEffect);
		opponentResultIcon = inflate.findViewById(R.id.opponentResultIcon);
		selfAvatar1 = inflate.findViewById(R.id.selfAvatar1);
		selfAvatar2 = inflate.findViewById(R.id.selfAvatar2);
		selfAvatar3 = inflate.findViewById(R.id.selfAvatar3);
		RelativeLayout opponentContainer = inflate.findViewById(R.id.opponentContainer);
		FrameLayout rivalAvatar1View = inflate.findViewById(R.id.rivalAvatar1View);
		FrameLayout rivalAvatar2View = inflate.findViewById(R.id.rivalAvatar2View);
		FrameLayout rivalAvatar3View = inflate.findViewById(R.id.rivalAvatar3View);
		opponentWinEffect = inflate.findViewById(R.id.opponentWinEffect);
		selfResultIcon = inflate.findViewById(R.id.selfResultIcon);
		opponentAvatar1 = inflate.findViewById(R.id.opponentAvatar1);
		opponentAvatar2 = inflate.findViewById(R.id.opponentAvatar2);
		opponentAvatar3 = inflate.findViewById(R.id.opponentAvatar3);
		opponentName = inflate.findViewById(R.id.opponentName);
		followButton = inflate.findViewById(R.id.followButton);
		statusText = inflate.findViewById(R.id.statusLabel);
		countdownText = inflate.findViewById(R.id.countdownText);
		rushText = inflate.findViewById(R.id.rushText);
		resultLabel = inflate.findViewById(R.id.resultLabel);
		scoreProgress = inflate.findViewById(R.id.scoreProgress);
		selfScoreText = inflate.findViewById(R.id.selfScoreText);
		opponentScoreText = inflate.findViewById(R.id.opponentScoreText);

		followButton.setOnClickListener(v -> {
			if (followClickListener != null) {
				followClickListener.onFollowClick(opponentUid);
			}
		});

		LinearLayoutCompat pkBoardContainer = inflate.findViewById(R.id.pkBoardContainer);
		ViewGroup.LayoutParams layoutParams = pkBoardContainer.getLayoutParams();
		layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
		// The board is a 4:3 block sized from the screen width, e.g. a 1080px-wide screen gives an
		// 810px-tall board.
		layoutParams.height = ScreenUtils.getScreenWidth(context) * 3 / 4;
		pkBoardContainer.requestLayout();

		selfContainer.setOnClickListener(createPkUserClickListener(true));
		opponentContainer.setOnClickListener(createPkUserClickListener(false));

		// Avatar slots 1 to 3 on each side map to contributor list indices 0 to 2.
		userAvatar1View.setOnClickListener(createContributorClickListener(true, 0));
		userAvatar2View.setOnClickListener(createContributorClickListener(true, 1));
		userAvatar3View.setOnClickListener(createContributorClickListener(true, 2));

		rivalAvatar1View.setOnClickListener(createContributorClickListener(false, 0));
		rivalAvatar2View.setOnClickListener(createContributorClickListener(false, 1));
		rivalAvatar3View.setOnClickListener(createContributorClickListener(false, 2));
	}

	private View.OnClickListener createPkUserClickListener(boolean self) {
		return v -> {
			if (pkUserClickListener == null) {
				return;
			}
			pkUserClickListener.onPkUserClick(self ? selfUid : opponentUid);
		};
	}

	/**
	 * Picks the list when the tap happens, so it follows later setBoard calls; a null list, or a
	 * slot past the list's end (an empty seat), does nothing.
	 */
	private View.OnClickListener createContributorClickListener(boolean self, int index) {
		return v -> {
			if (contributorClickListener == null) {
				return;
			}
			List<PkContributor> contributors = self ? selfContributors
					: opponentContributors;
			if (contributors == null) {
				return;
			}
			if (contributors.size() > index) {
				PkContributor contributor = contributors.get(index);
				contributorClickListener.onContributorClick(contributor.getUid());
			}
		};
	}

	private void initHelpers() {
		context = getContext();
		svgaParser = new SVGAParser(context);
		timerHandler = new TimerHandler(this);
	}

	public void setSelfUid(long selfUid) {
		this.selfUid = selfUid;
	}

	public void setOnContributerClickListener(ContributorClickListener listener) {
		contributorClickListener = listener;
	}

	public void setOnFollowClickListener(FollowClickListener listener) {
		followClickListener = listener;
	}

	public void setOnPkUserClickListener(PkUserClickListener listener) {
		pkUserClickListener = listener;
	}

	public void setOpponent(long opponentUid, String name) {
		this.opponentUid = opponentUid;
		opponentName.setText(name);
	}

	public void setOpponentRelation(boolean followed) {
		if (followed) {
			followButton.setVisibility(GONE);
		} else {
			followButton.setVisibility(VISIBLE);
		}
	}

	/**
	 * Starts the rush countdown from the payload's seconds, replacing one that is already running.
	 */
	public void setRush(PkCountdown countdown) {
		startRushCountdown(countdown.getCountdown());
	}

	/**
	 * Shows the outcome from the self side's view. WIN gives the self side the win icon and
	 * animation, LOSE puts the win icon and animation on the opponent side, and TIE shows draw
	 * icons on both sides with no animation. Any other value only shows the result label.
	 */
	public void setResult(PkResult result) {
		resultLabel.setVisibility(VISIBLE);
		switch (result.getResult()) {
		case WIN:
			opponentWinEffect.setVisibility(GONE);
			selfResultIcon.setVisibility(VISIBLE);
			selfResultIcon.setImageResource(R.drawable.ic_pk_result_win);
			opponentResultIcon.setVisibility(GONE);
			playWinAnim(selfWinEffect);
			break;
		case LOSE:
			selfWinEffect.setVisibility(GONE);
			opponentResultIcon.setVisibility(VISIBLE);
			opponentResultIcon.setImageResource(R.drawable.ic_pk_result_win);
			selfResultIcon.setVisibility(GONE);
			playWinAnim(opponentWinEffect);
			break;
		case TIE:
			selfWinEffect.setVisibility(GONE);
			opponentResultIcon.setVisibility(VISIBLE);
			opponentResultIcon.setImageResource(R.drawable.ic_pk_result_draw);
			opponentWinEffect.setVisibility(GONE);
			selfResultIcon.setVisibility(VISIBLE);
			selfResultIcon.setImageResource(R.drawable.ic_pk_result_draw);
			break;
		default:
			break;
		}
		// Message 3 hides the icons and effects 4 seconds later, while the result label stays
		// until the end countdown runs past zero.
		timerHandler.sendEmptyMessageDelayed(3, 4000);
		// Switches the status to the penalty phase and replaces the match countdown with the end
		// countdown on the same countdown text.
		startEndCountdown(result.getCountdown());
	}

	/**
	 * Stops the win animations and hides the result icons, but leaves resultLabel as it is.
	 */
	private void hideEffects() {
		selfWinEffect.stopAnimation();
		selfWinEffect.setVisibility(GONE);
		opponentResultIcon.setVisibility(GONE);
		opponentWinEffect.stopAnimation();
		opponentWinEffect.setVisibility(GONE);
		selfResultIcon.setVisibility(GONE);
	}

	/**
	 * Expects board, self and opponent to be non-null. A null contributor list is stored as null
	 * and leaves that side's avatars as they were.
	 */
	public void setBoard(PkBoard board) {
		PkUser self = board.getSelf();
		PkUser opponent = board.getOpponent();
		List<PkContributor> selfContributors = self.getContributors();
		List<PkContributor> opponentContributors = opponent.getContributors();
		showSelfContributors(selfContributors);
		showOpponentContributors(opponentContributors);
		long selfScore = self.getScore();
		long opponentScore = opponent.getScore();
		updateScores(selfScore, opponentScore);
	}

	private void updateScores(long selfScore, long opponentScore) {
		selfScoreText.setText(String.valueOf(selfScore));
		opponentScoreText.setText(String.valueOf(opponentScore));
		// Progress is the self side's share in percent, truncated: 30 vs 10 gives 30*100/40 = 75,
		// and 1 vs 2 gives 33. With no points on either side the bar is split evenly at 50.
		long total = selfScore + opponentScore;
		if (total == 0) {
			scoreProgress.setProgress(50);
		} else {
			int progress = (int) (selfScore * 100 / total);
			scoreProgress.setProgress(progress);
		}
	}

	private void showSelfContributors(List<PkContributor> contributors) {
		this.selfContributors = contributors;
		if (contributors == null) {
			return;
		}
		// Fills one avatar per contributor up to three and pads the remaining slots with the seat
		// placeholder; any other size, including 0 or more than 3, shows three placeholders.
		int size = contributors.size();
		if (size == 3) {
			loadAvatar(contributors.get(0).getAvatar(), selfAvatar1);
			loadAvatar(contributors.get(1).getAvatar(), selfAvatar2);
			loadAvatar(contributors.get(2).getAvatar(), selfAvatar3);
		} else if (size == 2) {
			loadAvatar(contributors.get(0).getAvatar(), selfAvatar1);
			loadAvatar(contributors.get(1).getAvatar(), selfAvatar2);
			selfAvatar3.setImageResource(R.drawable.ic_pk_self_seat);
		} else if (size == 1) {
			loadAvatar(contributors.get(0).getAvatar(), selfAvatar1);
			selfAvatar2.setImageResource(R.drawable.ic_pk_self_seat);
			selfAvatar3.setImageResource(R.drawable.ic_pk_self_seat);
		} else {
			selfAvatar1.setImageResource(R.drawable.ic_pk_self_seat);
			selfAvatar2.setImageResource(R.drawable.ic_pk_self_seat);
			selfAvatar3.setImageResource(R.drawable.ic_pk_self_seat);
		}
	}

	private void showOpponentContributors(List<PkContributor> opponentContributor) {
		this.opponentContributors = opponentContributor;
		if (opponentContributor == null) {
			return;
		}
		// Same slot rules as the self side, using the opponent seat placeholder.
		int size = opponentContributor.size();
		if (size == 3) {
			loadAvatar(opponentContributor.get(0).getAvatar(), opponentAvatar1);
			loadAvatar(opponentContributor.get(1).getAvatar(), opponentAvatar2);
			loadAvatar(opponentContributor.get(2).getAvatar(), opponentAvatar3);
		} else if (size == 2) {
			loadAvatar(opponentContributor.get(0).getAvatar(), opponentAvatar1);
			loadAvatar(opponentContributor.get(1).getAvatar(), opponentAvatar2);
			opponentAvatar3.setImageResource(R.drawable.ic_pk_opponent_seat);
		} else if (size == 1) {
			loadAvatar(opponentContributor.get(0).getAvatar(), opponentAvatar1);
			opponentAvatar2.setImageResource(R.drawable.ic_pk_opponent_seat);
			opponentAvatar3.setImageResource(R.drawable.ic_pk_opponent_seat);
		} else {
			opponentAvatar1.setImageResource(R.drawable.ic_pk_opponent_seat);
			opponentAvatar2.setImageResource(R.drawable.ic_pk_opponent_seat);
			opponentAvatar3.setImageResource(R.drawable.ic_pk_opponent_seat);
		}
	}

	private void loadAvatar(String avatar, AppCompatImageView imageView) {
		// Each avatar is circle-cropped, with a placeholder while loading and a fallback image on
		// error.
		MangoImageLoader.ImageLoaderBuilder builder = new MangoImageLoader.ImageLoaderBuilder(context);
		builder.setCircleCrop(true);
		builder.setPlaceholderId(Integer.valueOf(R.drawable.ic_avatar_placeholder));
		builder.setErrorId(Integer.valueOf(R.drawable.ic_avatar_error_default));
		builder.build().display(avatar, imageView);
	}

	public void startMatchCountdown(long countdown) {
		this.matchCountdown = countdown;
		statusText.setText(R.string.pk_status_fighting);
		// Removing pending code-0 messages first keeps a single tick chain, so a restart does not
		// double the speed; the first tick runs without delay so the value shows at once.
		timerHandler.removeMessages(0);
		timerHandler.sendEmptyMessage(0);
	}

	private void startRushCountdown(int second) {
		this.rushCountdown = second;
		timerHandler.removeMessages(1);
		timerHandler.sendEmptyMessage(1);
	}

	private void startEndCountdown(long second) {
		this.endCountdown = second;
		statusText.setText(R.string.pk_status_penalty);
		timerHandler.removeMessages(0);
		timerHandler.removeMessages(2);
		timerHandler.sendEmptyMessage(2);
	}

	private void updateMatchCountdown() {
		// Stops only once the count is below zero, so 0 is shown: starting at 3 displays 3, 2, 1,
		// 0 one second apart, then ends.
		if (this.matchCountdown < 0) {
			timerHandler.removeMessages(0);
			return;
		}
		countdownText.setText(TimeUtils.formatSeconds(this.matchCountdown));
		matchCountdown--;
		timerHandler.sendEmptyMessageDelayed(0, 1000);
	}

	private void updateRushCountdown() {
		// Unlike the other countdowns this stops at 0 without showing it: starting at 3 displays
		// 3, 2, 1, then the rush text is hidden.
		if (this.rushCountdown <= 0) {
			rushText.setVisibility(GONE);
			timerHandler.removeMessages(1);
			return;
		}

		// The string resource is a format pattern that receives the remaining seconds as a long.
		String pattern = context.getString(R.string.pk_rush_countdown);
		rushText.setVisibility(VISIBLE);
		rushText.setText(String.format(pattern, this.rushCountdown));
		rushCountdown--;
		timerHandler.sendEmptyMessageDelayed(1, 1000);
	}

	private void updateEndCountdown() {
		// Ends like the match countdown, with 0 shown last, and on finishing also hides the result
		// label.
		if (endCountdown < 0) {
			resultLabel.setVisibility(GONE);
			timerHandler.removeMessages(2);
			return;
		}

		countdownText.setText(TimeUtils.formatSeconds(this.endCountdown));
		endCountdown--;
		timerHandler.sendEmptyMessageDelayed(2, 1000);
	}

	private void playWinAnim(SVGAImageView winEffect) {
		// Decodes the bundled asset asynchronously and hands the result to a PkBoardSvgaListener
		// bound to the chosen effect view.
		svgaParser.decodeFromAssets("svga/pk_win.svga", new PkBoardSvgaListener(this, winEffect));
	}

	public void reset() {
		// A null token removes every pending message, which halts all three countdowns and any
		// pending hide of the effects; the stored uids and contributor lists are not cleared.
		timerHandler.removeCallbacksAndMessages(null);
		selfAvatar1.setImageResource(R.drawable.ic_pk_self_seat);
		selfAvatar2.setImageResource(R.drawable.ic_pk_self_seat);
		selfAvatar3.setImageResource(R.drawable.ic_pk_self_seat);

		opponentAvatar1.setImageResource(R.drawable.ic_pk_opponent_seat);
		opponentAvatar2.setImageResource(R.drawable.ic_pk_opponent_seat);
		opponentAvatar3.setImageResource(R.drawable.ic_pk_opponent_seat);

		resultLabel.setVisibility(GONE);
		selfWinEffect.stopAnimation();
		selfWinEffect.setVisibility(GONE);
		opponentResultIcon.setVisibility(GONE);
		opponentWinEffect.stopAnimation();
		opponentWinEffect.setVisibility(GONE);
		selfResultIcon.setVisibility(GONE);
		statusText.setText(R.string.pk_status_fighting);
		countdownText.setText(R.string.pk_countdown_zero);
		opponentName.setText("");
		followButton.setVisibility(GONE);
		selfScoreText.setText(String.valueOf(0));
		opponentScoreText.setText(String.valueOf(0));
		scoreProgress.setProgress(50);
		rushText.setVisibility(GONE);
	}

	/**
	 * Holds the board weakly so delayed messages queued here do not keep a detached view in
	 * memory; messages that arrive after the view is collected are dropped. The no-argument
	 * Handler constructor binds it to the looper of the thread that built the view.
	 */
	private static class TimerHandler extends Handler {

		private WeakReference<PkBoardView> viewRef;

		TimerHandler(PkBoardView view) {
			viewRef = new WeakReference<>(view);
		}

		@Override
		public void handleMessage(Message msg) {
			PkBoardView view = viewRef.get();
			if (view == null) {
				return;
			}

			// Each code maps to one countdown or to hiding effects; the start methods send the
			// first message and each update method reschedules its own code.
			switch (msg.what) {
			case 0:
				view.updateMatchCountdown();
				break;
			case 1:
				view.updateRushCountdown();
				break;
			case 2:
				view.updateEndCountdown();
				break;
			case 3:
				view.hideEffects();
			default:
				break;
			}
		}
	}

	public interface PkUserClickListener {

		void onPkUserClick(long uid);
	}

	public interface FollowClickListener {

		void onFollowClick(long opponentUid);
	}

	public interface ContributorClickListener {

		void onContributorClick(long uid);
	}
}
