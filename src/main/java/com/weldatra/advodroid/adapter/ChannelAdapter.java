/*
 * Feeds a list of content channels to an adapter view, one row per channel with its name, a
 * new-content badge, a follow toggle and a blurred background image. getView reuses rows through a
 * holder stored in the row's tag. It wires the follow button only when a row is first inflated,
 * and rebinds text, state and image on every call. Background images load on a pool thread through
 * Glide and fade in on the main thread only if the row still shows the same position. Tapping
 * follow flips the channel's flag, records an analytics event, animates the button and queues a
 * follow job.
 */
package com.weldatra.advodroid.adapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.job.ApiJobManager;
import com.weldatra.advodroid.job.useractions.FollowChannelJob;
import com.weldatra.advodroid.model.ContentChannel;
import com.weldatra.advodroid.util.BehaviorAnalytics;
import com.weldatra.advodroid.util.LogUtils;
import com.weldatra.advodroid.util.UIUtil;
import com.weldatra.advodroid.util.Util;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ChannelAdapter extends BaseAdapter {

    private static final String LOG_TAG = LogUtils.getTag(ChannelAdapter.class);
    private LayoutInflater inflater;

    @Inject
    ApiJobManager mApiJobManager;

    private Random          rand;
    private WeakReference<Activity> context;

    private List<ContentChannel> channels;

    // Expand the follow button's touch area by 20dp on every side
    private static Runnable setTouchDelegateAction(final Button followButton) {
        // Bounds are read when the runnable runs, not when it is built, so posting it lets the
        // button be laid out first. At 2x density 20dp is 40px, so a hit rect of (10,10)-(110,50)
        // in parent coordinates grows to (-30,-30)-(150,90).
        return new Runnable() {
            public void run() {

                Rect touchRect = new Rect();
                followButton.getHitRect(touchRect);
                int pixels = UIUtil.convertDpToPixel(20, WeldaTraApplication.getInstance());
                touchRect.top -= pixels;
                touchRect.left -= pixels;
                touchRect.bottom += pixels;
                touchRect.right += pixels;

                final TouchDelegate decreaseTouchDelegate = new TouchDelegate(touchRect, followButton);

                // getParent returns a ViewParent, which need not be a View; setTouchDelegate
                // replaces any delegate the parent already had.
                if (View.class.isInstance(followButton.getParent())) {
                    ((View) followButton.getParent()).setTouchDelegate(decreaseTouchDelegate);
                }
            }
        };
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }


    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public ContentChannel getItem(int i) {
        return channels.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * position is rewritten on every getView, so the single click listener attached at inflation
     * reaches whichever channel the recycled row now shows.
     */
    static class ViewHolder {
        @Bind(R.id.channel_name)         TextView mChannelName;
        @Bind(R.id.new_content)          TextView mNewContent;
        @Bind(R.id.channel_background)   ImageView mChannelBackground;
        @Bind(R.id.follow_button)        Button mFollowButton;
        @Bind(R.id.background_image_overlay) ImageView mChannelOverlay;
        public int position;

        ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        final ContentChannel channel = getItem(position);
        View view = convertView;

        // A recycled row already carries its holder, click listener and touch delegate, so only
        // per-channel data below is rebound.
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            view = inflater.inflate(R.layout.list_item_explore, parent, false);
            holder = new ViewHolder(view);
            view.setTag(holder);

            // The hide check runs only at inflation, and nothing here makes the button visible
            // again, so a hidden button stays hidden for the life of that row view.
            bindFollowButton(holder);
            view.post(setTouchDelegateAction(holder.mFollowButton));

            final ViewHolder finalHolder = holder;

            holder.mFollowButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final ContentChannel clickedChannel = channels.get(finalHolder.position);
                    boolean followChannel = !channels.get(finalHolder.position).getIsFollowingChannel();
                    trackFollowChannelMetric(clickedChannel.getName(), followChannel);

                    // The flag is written to the model first because updateFollowChannel reads it
                    // back to choose the button style and the job's follow value.
                    clickedChannel.setFollowingChannel(followChannel);
                    updateFollowChannel(finalHolder, clickedChannel);
                }
            });
        }

        holder.mChannelName.setText(channel.getName());
        holder.position = position;

        if (channel.getNewContent()) {
            holder.mNewContent.setVisibility(View.VISIBLE);
        } else {
            holder.mNewContent.setVisibility(View.GONE);
        }

        if (channel.getIsFollowingChannel()){
            holder.mFollowButton.setText(R.string.following);
            holder.mFollowButton.setBackgroundColor(WeldaTraApplication.getInstance().getResources().getColor(R.color.follow_button));
        }else{
            holder.mFollowButton.setText(R.string.follow);
            holder.mFollowButton.setBackgroundResource(R.drawable.transparent_button);
        }

        final String imageUrl = channel.getBackgroundImageUrl();
        // Cleared so a recycled row does not show the previous channel's bitmap while the new one
        // loads.
        holder.mChannelBackground.setImageDrawable(null); // reset
        final ViewHolder capturedHolder = holder;

        // The position tag is what onPostExecute checks. If a row showing position 3 is reused for
        // position 12 before its load ends, the tag becomes 12, Integer.valueOf(3) no longer
        // equals it, and the stale bitmap is dropped.
        holder.mChannelBackground.setTag(position);
        // Removes any random color left on a recycled row by an earlier channel.
        holder.mChannelBackground.setBackground(new ColorDrawable(WeldaTraApplication.getInstance().getResources().getColor(android.R.color.transparent)));

        // A null or empty URL takes the random-color branch; a non-empty URL that fails the
        // validity check gets neither image nor color and stays transparent.
        if (!TextUtils.isEmpty(imageUrl)) {

            if (Util.isValidUrl(imageUrl)) {

                // THREAD_POOL_EXECUTOR lets several rows load at once instead of queuing on
                // AsyncTask's serial executor.
                new AsyncTask<Void, Void, Bitmap>() {

                    @Override
                    protected Bitmap doInBackground(Void... voids) {

                        Bitmap bitmap = null;

                        // get() blocks until Glide finishes, so this must stay off the main
                        // thread. The target is featured_feed_image_size wide by
                        // explore_image_size high, scaled by 0.5 and blurred with radius 15.
                        try {
                            // load a half-size, blurred copy of the image
                            bitmap = Glide
                                .with(context.get())
                                .load(imageUrl)
                                .asBitmap()
                                .sizeMultiplier(0.5f)
                                .transform(new BlurTransformation(context.get(), Glide.get(context.get()).getBitmapPool(), 15))
                                .into(context.get().getResources().getDimensionPixelSize(R.dimen.featured_feed_image_size), context.get().getResources().getDimensionPixelSize(R.dimen.explore_image_size)).get();

                        } catch (ExecutionException | InterruptedException e) {
                            // The failure is only printed; the null bitmap then selects the color
                            // fallback.
                            e.printStackTrace();
                        }

                        return bitmap;
                    }

                    @Override
                    protected void onPostExecute(final Bitmap blurredImage) {

                        // Runs on the main thread; nothing is drawn once the activity reference is
                        // cleared or the activity is finishing.
                        if (context.get() != null && !context.get().isFinishing()) {

                            // proceed only when tag is still the one expected
                            if (Integer.valueOf(position).equals(capturedHolder.mChannelBackground.getTag())) {
                                Animation cleanAnimation = new AlphaAnimation(0.0f, 1.0f);
                                cleanAnimation.setDuration(400);

                                cleanAnimation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                        // The bitmap or color is applied as the 400 ms fade
                                        // begins, so it appears at zero alpha and brightens with
                                        // the animation.
                                        if (blurredImage != null) {
                                            capturedHolder.mChannelBackground.setImageBitmap(blurredImage);
                                        } else {
                                            // set the channel background to a color in case the
                                            // image could not be loaded
                                            int color = UIUtil.getRandomBackgroundColor(rand, WeldaTraApplication.getInstance());
                                            capturedHolder.mChannelBackground.setBackgroundColor(color);
                                        }
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {
                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                    }
                                });

                                // start the fade-in
                                capturedHolder.mChannelBackground.startAnimation(cleanAnimation);
                            }
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        } else {
            // set the channel background to a color in case the
            // link does not exist
            int color = UIUtil.getRandomBackgroundColor(rand, WeldaTraApplication.getInstance());
            holder.mChannelBackground.setBackgroundColor(color);
        }

        return view;
    }

    /**
     * Animates the button for the state already stored on the channel, then hands the job manager
     * a FollowChannelJob with the channel id, the current session and membership ids, and that
     * state.
     */
    private void updateFollowChannel(ViewHolder holder, ContentChannel channel) {
        setFollowChannelUi(holder, channel.getIsFollowingChannel());
        mApiJobManager.addJobInBackground(new FollowChannelJob(
                channel.getId(),
                StateManager.getSessionId(WeldaTraApplication.getInstance()),
                StateManager.getCurrentProgramMembershipId(WeldaTraApplication.getInstance()),
                channel.getIsFollowingChannel()
        ));
    }

    /**
     * Plays two 250 ms SCALE_X animators back to back, 500 ms in all: the button widens from 1 to
     * 1.25, then shrinks from 1.2 back to 1. The second animator's listener swaps the background
     * as its phase begins and the label as it ends.
     */
    private void setFollowChannelUi(ViewHolder holder, boolean isFollowing) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator scaleXAnimation = ObjectAnimator.ofFloat(holder.mFollowButton, View.SCALE_X, 1, 1.25f)
                .setDuration(250);
        ObjectAnimator reverseScaleYAnimation = ObjectAnimator.ofFloat(holder.mFollowButton, View.SCALE_X, 1.2f, 1)
                .setDuration(250);

        animatorSet.playSequentially(scaleXAnimation, reverseScaleYAnimation);
        animatorSet.start();

        reverseScaleYAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (isFollowing) {
                    holder.mFollowButton.setBackgroundColor(WeldaTraApplication.getInstance().getResources().getColor(R.color.follow_button));
                } else {
                    holder.mFollowButton.setBackgroundResource(R.drawable.transparent_button);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (isFollowing) {
                    holder.mFollowButton.setText(R.string.following);
                } else {
                    holder.mFollowButton.setText(R.string.follow);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    private void bindFollowButton(ViewHolder holder) {
        // hide the follow button when the personalized feed is disabled
        if (!StateManager.getPersonalizedFeedEnabled(context.get())) {
            holder.mFollowButton.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one event, named follow or unfollow by the new state, with the channel name as its
     * only property.
     */
    private void trackFollowChannelMetric(String channelName, boolean isChannelBeingFollowed) {
        BehaviorAnalytics.Builder behaviorEventBuilder = BehaviorAnalytics.builder(WeldaTraApplication.getInstance());
        behaviorEventBuilder.put("channel_name", channelName);
        behaviorEventBuilder.build().track(isChannelBeingFollowed ? "ADV:ExploreChannel:follow" : "ADV:ExploreChannel:unfollow");
    }
}
