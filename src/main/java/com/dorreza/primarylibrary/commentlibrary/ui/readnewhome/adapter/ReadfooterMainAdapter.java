/*
 * Shows footprint posts in a RecyclerView, and each row can open its pictures, play its video,
 * play or pause its audio, or open the report/delete dialog. updateItemData swaps in the list, and
 * onBindViewHolder hands each in-range item to the holder's setViewData. Clicks go to
 * CircleItemViewHolder.onClick, which reads the post from the view's R.id.tag_PostVo tag. Audio
 * rows share the PlayerManager singleton and one loading animation held by the adapter. When
 * playback completes, fails or is superseded, the row holding the current URL is found and redrawn
 * through the ViewDataChangedListener, which also hears about deletions.
 */
package com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.primarylibrary.R;
import com.dorreza.primarylibrary.commentlibrary.event.ReportDelVoListener;
import com.dorreza.primarylibrary.commentlibrary.event.ViewDataChangedListener;
import com.dorreza.primarylibrary.commentlibrary.manager.PlayerManager;
import com.dorreza.primarylibrary.commentlibrary.ui.StarVideoPlayerActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.base.BaseViewHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.base.CommonPostViewTwoHolder;
import com.dorreza.primarylibrary.commentlibrary.ui.comment.PicBrowserActivity;
import com.dorreza.primarylibrary.commentlibrary.ui.readnewhome.modle.beanvo.MyFootPrintDetailVo;
import com.dorreza.primarylibrary.commentlibrary.util.MultiClickUtils;
import com.dorreza.primarylibrary.commentlibrary.util.ReprotDelDialogUtil;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

public class ReadfooterMainAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Rotation animator for the audio loading icon, kept on the adapter rather than on a holder,
     * so starting a load in any row ends the spinner already running in another.
     */
    private ObjectAnimator icon_anim;
    private List<MyFootPrintDetailVo> postsVos = new ArrayList<>();
    private Activity mActivity;
    /**
     * Takes per-row and whole-list refresh requests from the holders; it may be null, and every
     * use checks for that.
     */
    private ViewDataChangedListener viewDataChangedListener;
    public ReadfooterMainAdapter(Activity activity) {
        mActivity = activity;
    }

    /**
     * A null list is ignored and the current rows stay; otherwise the given list itself is kept,
     * not a copy, and every row is redrawn.
     */
    public void updateItemData(List<MyFootPrintDetailVo> list) {
        if (list == null) {
            return;
        }
        postsVos = list;
        notifyDataSetChanged();
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_common_footer_item, parent, false);
        return new CircleItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Out-of-range positions are skipped, so the holder keeps whatever it showed before.
        if (checkIndexOk(position)) {
            MyFootPrintDetailVo postsVo = postsVos.get(position);
            holder.setViewData(postsVo);
        }

    }

    @Override
    public int getItemCount() {
        return postsVos != null ? postsVos.size() : 0;
    }

    /**
     * True only for 0 <= position < size: with three posts, positions 0 to 2 pass and 3 fails, and
     * a null list fails every position.
     */
    private boolean checkIndexOk(int position) {
        boolean isValid = false;
        if (postsVos != null) {
            isValid = position >= 0 && position < postsVos.size();
        }
        return isValid;
    }

    public void setViewDataChangedListener(ViewDataChangedListener viewDataChangedListener) {
        this.viewDataChangedListener = viewDataChangedListener;
    }

    /**
     * Row holder for lv_item_common_footer_item; the base holder gets the same activity that is
     * used here to start screens.
     */
    class CircleItemViewHolder extends CommonPostViewTwoHolder {

        public CircleItemViewHolder(View itemView) {
            super(itemView, mActivity);

        }

        /**
         * Opens the picture browser read-only at the tapped image's index and passes the holder's
         * image list.
         */
        @Override
        public void onItemContentClick(int absoluteImagePosition, Object obj) {
            Intent intent = new Intent(mActivity, PicBrowserActivity.class);
            intent.putExtra("data", list);
            intent.putExtra("index", absoluteImagePosition);
            intent.putExtra("isEdit", false);
            mActivity.startActivity(intent);

        }

        @Override
        public void onClick(View v) {
            // The post comes from the clicked view's tag, not from the adapter position, so a view
            // without a MyFootPrintDetailVo tag does nothing.
            int viewId = v.getId();
            Object tag = v.getTag(R.id.tag_PostVo);
            if (tag != null && tag instanceof MyFootPrintDetailVo) {
                MyFootPrintDetailVo postVo = (MyFootPrintDetailVo) tag;
                if (viewId == R.id.reportDelImgId) {
                    reportDel(postVo);
                } else if (viewId == R.id.rootViewId) {
                    // no action for the row itself
                } else if (viewId == R.id.audioParentId) {
                    // The audio URL is the first entry of the picture URL list; with no entries it
                    // stays null and audioPlay returns at once.
                    String url = null;
                    if (postVo.getPictureUrlArr() != null && postVo.getPictureUrlArr().size() > 0) {
                        url = postVo.getPictureUrlArr().get(0);
                    }
                    audioPlay(url);
                } else if (viewId == R.id.videoCoverImgId) {
                    String videoUrl = null;
                    if (postVo.getPictureUrlArr() != null && postVo.getPictureUrlArr().size() > 0) {
                        videoUrl = postVo.getPictureUrlArr().get(0);
                    }
                    // When the post has no pictures, the concatenation puts the text "null" into
                    // the video_url extra.
                    Intent intent = new Intent(mActivity, StarVideoPlayerActivity.class);
                    intent.putExtra("video_url", "" + (videoUrl));
                    mActivity.startActivity(intent);

                }
            }
        }

        /**
         * Toggles playback. Tapping the URL that is playing pauses it and stops the animations.
         * Any other case (another URL, or the same URL while paused) shows the spinner and loads
         * the URL from the network, and the previous row's animation is stopped only when the URL
         * differs.
         */
        private void audioPlay(String url) {
            if (TextUtils.isEmpty(url)) return;
            String playUrl = PlayerManager.getInstance().getPlayUrl();
            boolean isSame = false;
            if (!TextUtils.isEmpty(playUrl) && playUrl.equals(url)) {
                isSame = true;
            }
            if (PlayerManager.getInstance().isPlaying() && isSame) {
                stopAnim();
                PlayerManager.getInstance().pause();

            } else {
                if (!isSame) {
                    PlayerManager.getInstance().stopLastAnim();
                }
                startLoadAnim();
                PlayerManager.getInstance().playNet(mActivity, url);
                // This listener replaces any earlier one on the shared player; playback starts
                // only once the stream reports prepared, and then the base holder's startAnim
                // runs.
                PlayerManager.getInstance().setMediaPlayerListener(new PlayerManager.MediaPlayerListener() {
                    @Override
                    public void onPrepared() {
                        PlayerManager.getInstance().start();
                        startAnim();
                    }

                    @Override
                    public void onComplete() {
                        // Completion, errors and the stop-last-animation signal all redraw the row
                        // holding the current URL, so that row is rebound from its data.
                        findPlayItem();
                    }

                    @Override
                    public void onBufferingUpdate(int percent) {

                    }

                    @Override
                    public void onError(String errorStr) {
                        findPlayItem();
                    }

                    @Override
                    public void onStopLastAnim() {
                        findPlayItem();
                    }
                });
            }

        }

        @Override
        protected void stopAnim() {
            // Ends the shared spinner as well as the base holder's animation.
            super.stopAnim();
            if (icon_anim != null) {
                icon_anim.end();
            }
        }

        private void startLoadAnim() {
            audioAnimView.setVisibility(View.GONE);
            audioLoadView.setVisibility(View.VISIBLE);
            if (icon_anim != null) {
                icon_anim.end();
            }
            // Turns once per second (0 to 359 degrees over 1000 ms) at constant speed and repeats
            // until ended.
            icon_anim = ObjectAnimator.ofFloat(audioLoadView, "rotation", new float[]{0.0F, 359.0F});
            icon_anim.setRepeatCount(ValueAnimator.INFINITE);
            icon_anim.setDuration(1000);
            icon_anim.setInterpolator(new LinearInterpolator());
            icon_anim.start();
        }

        /**
         * Finds the first post whose first picture URL equals the player's current URL and asks
         * the listener to redraw that row. Nothing happens when no URL is set, no post matches or
         * there is no listener, and any exception is caught and only printed.
         */
        public void findPlayItem() {
            try {
                String playUrl = PlayerManager.getInstance().getPlayUrl();
                if (TextUtils.isEmpty(playUrl)) return;
                int index = -1;
                if (null != postsVos) {
                    for (int i = 0; i < postsVos.size(); i++) {
                        MyFootPrintDetailVo footPrintDetailVo = postsVos.get(i);
                        if (footPrintDetailVo.getPictureUrlArr() != null && footPrintDetailVo.getPictureUrlArr().size() > 0 && playUrl.equals(footPrintDetailVo.getPictureUrlArr().get(0))) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1 && viewDataChangedListener != null) {
                        viewDataChangedListener.notifyItemChanged(index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Shows the report/delete dialog for the given post
        private void reportDel(MyFootPrintDetailVo post) {
            // The dialog opens only when MultiClickUtils.isFastClick() returns true.
            if (!MultiClickUtils.isFastClick()) {
                return;
            }
            ReprotDelDialogUtil.reportDelDialogs(post, mActivity, new ReportDelVoListener() {
                @Override
                public void onReplyEvent() {

                }

                @Override
                public void onDelSuccess() {
                    // After a successful deletion the listener refreshes the whole list, and then
                    // the shared player is released.
                    if (viewDataChangedListener != null) {
                        viewDataChangedListener.notifyViewDataSetChanged();
                    }
                    PlayerManager.getInstance().release();
                }
            });
        }
    }

}
