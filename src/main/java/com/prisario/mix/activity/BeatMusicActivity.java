/*
 * Runs the beat-pad screen: a grid of pads that play sounds when pressed, plus a header for
 * choosing a backing track, playing or pausing it, and recording the mix. setupViews takes the
 * shared presenter and mix control from MixManager and restores which pad page is shown. It
 * registers this activity as a presenter callback and as the mix listener, then sets the record,
 * time and play buttons from the current state; onDestroy undoes both registrations. Picking a
 * track opens the audio library with request code 123, and onActivityResult loads the chosen item.
 * Recording first checks RECORD_AUDIO, asking with request code 12306 if it is missing, and
 * onPermissionsResult either starts recording or shows the rationale again.
 */
package com.prisario.mix.activity;

import common.AppConfig;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisario.mix.activity.model.LibraryOptions;
import com.prisario.mix.base.BaseActivity;
import com.prisario.mix.data.AudioItem;
import com.un4seen.bass.helper.BassInitHelper;

import beatdata.BeatLibrary;

import mixer.BeatItem;
import mixer.MixManager;
import mixer.MusicPlayer;

import java.util.ArrayList;
import java.util.List;

import player.PlayerConfig;
import player.PlayerModel;
import beat.BeatPresenter;
import beat.PlayCommand;
import beat.PlaybackController;
import beat.PlayerState;

import music.disc.dj.mixer.music.mixer.R;

import recorder.BassMixControl;
import recorder.ExternalMixControl;
import recorder.MixControl;

import util.ListUtil;
import util.StatusBarUtil;
import util.TimeFormatter;

import alert.AlertConfig;

import ui.BounceInterpolator;
import ui.PermissionDialogs;
import ui.PermissionGate;

import permission.PermissionHelper;
import permission.PermissionRationaleDialog;
import permission.PermissionRequest;

import dialog.ErrorDialog;

import decoration.GridSpacingDecoration;

import settings.SettingsManager;

public class BeatMusicActivity extends BaseActivity implements View.OnClickListener, BeatPresenter.Callback, MixControl.Listener {
    /**
     * Taken from the presenter in setupViews; each pad's touch handler plays its sound through
     * this player.
     */
    public MusicPlayer musicPlayer;
    public BeatAdapter adapter;
    public RecyclerView recyclerView;
    public TextView recordTimeView;
    public TextView musicTitleView;
    public ImageView recordButton;
    public ImageView playPauseButton;
    public ImageView nextPageButton;
    public BeatPresenter presenter;
    public View headerView;
    /**
     * Checked before recording starts and again when the permission result arrives.
     */
    public static final String[] recordPermissions = {Manifest.permission.RECORD_AUDIO};

    @Override
    public final int getLayoutId() {
        return R.layout.activity_beat_music;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves which pad page is shown so setupViews can restore it after the activity is
        // recreated.
        outState.putBoolean("mNextPage", nextPageButton.isSelected());
    }

    @Override
    public final void setupViews(View rootView, Bundle savedInstanceState) {
        // Without saved state this is false, so a fresh screen starts on the first page.
        final boolean selected = savedInstanceState != null && savedInstanceState.getBoolean("mNextPage", false);
        final Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        StatusBarUtil.fitStatusBar(rootView.findViewById(R.id.status_bar_space));
        toolbar.setNavigationIcon(R.drawable.vector_menu_back_my_creation);
        toolbar.setTitle(R.string.beat_music);
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        toolbar.inflateMenu(R.menu.menu_activity_beat_music);
        // The next-page button is the action view of a menu item, so it can only be found after
        // inflateMenu has run.
        nextPageButton = toolbar.getMenu().findItem(R.id.menu_next_page).getActionView().findViewById(R.id.next_page);
        nextPageButton.setSelected(selected);
        nextPageButton.setOnClickListener(this);

        headerView = rootView.findViewById(R.id.activity_beat_music_head);
        musicTitleView = headerView.findViewById(R.id.btn_select_music_title);
        musicTitleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        recordTimeView = headerView.findViewById(R.id.btn_record_time);
        headerView.findViewById(R.id.btn_select_music).setOnClickListener(this);
        playPauseButton = headerView.findViewById(R.id.btn_play_pause);
        recordButton = headerView.findViewById(R.id.btn_record);
        playPauseButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);

        int itemSpacing = (int) getResources().getDimension(R.dimen.beat_item_spacing);
        int headerMargin = (int) getResources().getDimension(R.dimen.beat_top_layout_margin_bottom);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        // Six columns when wideLayout is set, otherwise three; updateGridSpan uses the same rule
        // when the layout changes later.
        GridLayoutManager manager = new GridLayoutManager(this, wideLayout ? 6 : 3);
        recyclerView.addItemDecoration(new GridSpacingDecoration(manager, itemSpacing, itemSpacing, headerMargin));
        recyclerView.setLayoutManager(manager);
        adapter = new BeatAdapter();
        recyclerView.setAdapter(adapter);
        // The page is chosen by the button's selected state, so the list matches the restored
        // toggle.
        adapter.items = BeatLibrary.getBeatItems(nextPageButton.isSelected());
        adapter.notifyDataSetChanged();

        presenter = MixManager.getInstance().beatPresenter;
        // Only on a fresh start is playback stopped and the player config republished with the
        // current item and playing flag. On recreation, playback is left as it was.
        if (savedInstanceState == null) {
            presenter.stop();
            PlayerModel playerModel = presenter.playerModel;
            PlayerConfig playerConfig = playerModel.config;
            playerConfig.enabled = true;
            playerConfig.audioItem = presenter.audioItem;
            playerConfig.playing = presenter.isPlaying();
            playerModel.notifyChanged();
        }
        // onDestroy removes this again; without that the presenter's callback list would keep the
        // destroyed activity.
        presenter.callbacks.add(this);
        musicPlayer = presenter.musicPlayer;
        MixControl mixControl = MixManager.getInstance().getMixControl();
        mixControl.listener = this;
        BassMixControl bassMixControl = (BassMixControl) mixControl;
        // The record time shows only while a recorder exists; INVISIBLE still keeps its space in
        // the header.
        if (bassMixControl.recorder != null) {
            recordTimeView.setVisibility(View.VISIBLE);
            showRecordTime(mixControl.recordTime);
        } else {
            recordTimeView.setVisibility(View.INVISIBLE);
        }
        setRecording(bassMixControl.recording);
        showSelectedMusic(presenter.audioItem);
        setPlaying(presenter.isPlaying());
        PlayerState playerState = presenter.playbackController.state;
        // The channel position is read under the state lock, and only when pendingSeek is -1 and
        // the status is one of the listed values.
        if (playerState.pendingSeek == -1) {
            synchronized (playerState.lock) {
                if (playerState.status == 2 || playerState.status == 3 || playerState.status == 4 || playerState.status == 6) {
                    BassInitHelper.getPosition(playerState.channel);
                }
            }
        }
        if (recyclerView != null && headerView != null){
            // Posting defers the work until after layout, when getWidth is set. The bottom padding
            // is the grid's inner width scaled by the ratio of the two CoreControl constants.
            // Multiplying before dividing keeps integer precision.
            recyclerView.post(() -> {
                int padding = (recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()) * CoreControl.PLAY_BACKGROUND_HEIGHT / CoreControl.PLAY_BACKGROUND_WIDTH;
                headerView.setPadding(0, 0, 0, padding);
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.next_page) {
            // Flips the page and reloads the pad list from BeatLibrary for the new state.
            v.setSelected(!v.isSelected());
            adapter.items = BeatLibrary.getBeatItems(v.isSelected());
            adapter.notifyDataSetChanged();
        } else if (id == R.id.btn_select_music) {
            // The library opens only when AppConfig allows picking music and PermissionGate runs
            // the callback.
            if (AppConfig.canSelectMusic()) {
                PermissionGate.runWithPermission(this, ()->{
                    // onActivityResult matches its result against this request code, 123.
                    LibraryOptions options = new LibraryOptions("Beat", 123, false);
                    ActivityAudioLibrary.start(BeatMusicActivity.this, options, false);
                });
            }
        } else if (id == R.id.btn_play_pause) {
            PlaybackController playbackController = presenter.playbackController;
            // A playing track is paused. Otherwise play starts only if SettingsManager allows it,
            // by handing a PlayCommand to the controller's executor.
            if (presenter.isPlaying()) {
                playbackController.pause();
            } else if (SettingsManager.getInstance().canPlay()){
                playbackController.executor.execute(new PlayCommand(playbackController));
            }

        }else if (id == R.id.btn_record) {
            // Without the permission, a request with code 12306 is sent with the ask-to-record
            // text. The outcome arrives in onPermissionsResult, which starts recording if granted.
            if (!PermissionHelper.hasPermissions(this, recordPermissions)){
                AlertConfig.Builder alertConfig = PermissionDialogs.createRationale(this);
                alertConfig.message = getString(R.string.permissions_record_ask);
                PermissionRequest.Builder requestBuilder = new PermissionRequest.Builder(this, recordPermissions, 12306);
                requestBuilder.alertConfig = alertConfig;
                PermissionHelper.request(requestBuilder.build());
            }else {
                MixManager.getInstance().startRecord(this, "Beat", this);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // While recording, Back only stops the recording and stays on screen; a second press stops
        // playback and leaves.
        if (((BassMixControl) MixManager.getInstance().getMixControl()).recording) {
            MixManager.getInstance().getMixControl().stopRecord();
            return;
        }
        presenter.stop();
        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        if (presenter!=null) {
            presenter.callbacks.remove(this);
        }
        // Cleared so the mix control stops calling into this activity after it is gone.
        MixManager.getInstance().getMixControl().listener = null;
        super.onDestroy();
    }

    public final class BeatAdapter extends RecyclerView.Adapter {
        public final LayoutInflater inflater = getLayoutInflater();
        public List<BeatItem> items;

        @NonNull
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BeatViewHolder(inflater.inflate(R.layout.activity_beat_music_item, parent, false));
        }

        @Override
        public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BeatViewHolder beatHolder = (BeatViewHolder) holder;
            // The holder keeps the bound item so its touch handler plays the right sound.
            beatHolder.item = items.get(position);
            beatHolder.itemImage.setImageResource(beatHolder.item.imageRes);
        }

        @Override
        public final int getItemCount() {
            return ListUtil.size(items);
        }
    }

    public final class BeatViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        public final ImageView itemImage;
        public BeatItem item;
        /**
         * Built on the first press and reused for later presses on the same holder.
         */
        public ScaleAnimation pressAnimation;

        public BeatViewHolder(View itemView) {
            super(itemView);
            itemImage = itemView.findViewById(R.id.item_image);
            itemImage.setOnTouchListener(this);
        }

        @Override
        public final boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (pressAnimation == null) {
                    // Scales from 90% up to full size about the view's centre over 1000 ms, with a
                    // bounce interpolator.
                    pressAnimation = new ScaleAnimation(0.9f, 1, 0.9f, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    pressAnimation.setDuration(1000);
                    pressAnimation.setInterpolator(new BounceInterpolator());
                    pressAnimation.setRepeatMode(Animation.REVERSE);
                }
                // Clearing first makes rapid taps restart the animation from the beginning instead
                // of being ignored.
                v.clearAnimation();
                v.startAnimation(pressAnimation);
                // The sound fires on ACTION_DOWN, not on release, so the pad reacts at once.
                // Returning true consumes every event on the image.
                musicPlayer.play(item.sound);
            }
            return true;
        }
    }

    @Override
    public final void showSelectedMusic(AudioItem item) {
        // A null item shows the select-music prompt and disables play/pause, since no track is
        // loaded.
        if (item!=null) {
            this.musicTitleView.setText(item.title);
            // Marquee text scrolls only while the view has focus, so focus is requested after the
            // title is set.
            this.musicTitleView.requestFocus();
            playPauseButton.setEnabled(true);
        }else {
            this.musicTitleView.setText(R.string.select_music);
            playPauseButton.setEnabled(false);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MixControl mixControl = MixManager.getInstance().getMixControl();
        // An ExternalMixControl gets the result first; if it handles it, nothing else runs.
        if (mixControl instanceof ExternalMixControl && ((ExternalMixControl) mixControl).handleActivityResult(this, requestCode, data, resultCode)){
            return;
        }
        // Only a successful result for request 123 with data is used. The item's path is loaded
        // into the controller, stored on the presenter and passed to the player model.
        if(requestCode == 123 && resultCode == RESULT_OK && data != null){
            AudioItem selectedMusic = data.getParcelableExtra("KEY_AUDIO_ITEM");
            if (selectedMusic != null) {
                presenter.playbackController.load(selectedMusic.path, false, null);
                presenter.audioItem = selectedMusic;
                presenter.playerModel.selectAudio(123, selectedMusic);
            }
        }
    }

    @Override
    public final void onPermissionsResult(int requestCode, ArrayList perms) {
        // Rechecks the permission itself rather than reading perms. If granted, recording starts;
        // otherwise the rationale is shown again with the same request code.
        if (PermissionHelper.hasPermissions(this, recordPermissions)){
            MixManager.getInstance().startRecord(this, "Beat", this);
        }else {
            showPermissionRationale(requestCode);
        }
    }

    @Override
    public final void showPermissionRationale(int requestCode) {
        // The rationale uses the ask-again text and carries the request code, so the dialog can
        // tie its follow-up request to the same code.
        AlertConfig.Builder alertConfig = PermissionDialogs.createRationale(this);
        alertConfig.message = getString(R.string.permissions_record_again);

        PermissionRationaleDialog.Builder dialogBuilder = new PermissionRationaleDialog.Builder(this);
        dialogBuilder.alertConfig = alertConfig;
        dialogBuilder.requestCode = requestCode;
        dialogBuilder.build().show();
    }

    @Override
    public final void resetRecordTime() {
        recordTimeView.setVisibility(View.VISIBLE);
        recordTimeView.setText(TimeFormatter.format(0L));
    }

    @Override
    public final void showRecordTime(int sec) {
        recordTimeView.setText(TimeFormatter.format(sec));
    }

    @Override
    public final boolean showRecordError(int dialogId, String tag, String message) {
        // After destruction no views are touched and false is returned. Otherwise the record
        // button and time are reset, and true is returned only when a message was given and an
        // ErrorDialog was shown for it.
        if (!isDestroyed()){
            recordButton.setSelected(false);
            recordTimeView.setVisibility(View.INVISIBLE);
            if (message!=null){
                ErrorDialog.newInstance(dialogId, tag, message).show(getSupportFragmentManager(), null);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setPlaying(boolean playing) {
        // The selected state switches the button between its play and pause look.
        playPauseButton.setSelected(playing);
    }

    @Override
    public final void onPlaybackEnded() {

    }

    @Override
    public final void setRecording(boolean recording) {
        // Mirrors the recording flag onto the record button's selected state.
        recordButton.setSelected(recording);
    }

    @Override
    public final void onMusicCleared(BeatPresenter presenter) {
        // Shows the same empty state as when no track has been chosen.
        showSelectedMusic(null);
    }

    @Override
    public final void updateGridSpan(boolean wideLayout) {
        // Uses the same six-or-three column rule as setupViews. Item decorations are invalidated
        // so spacing is recomputed for the new span, and the header padding is posted again so it
        // uses the width after relayout.
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager){
                ((GridLayoutManager) layoutManager).setSpanCount(wideLayout ? 6 : 3);
            }
            recyclerView.invalidateItemDecorations();
            if (recyclerView != null && headerView != null){
                recyclerView.post(() -> {
                    int padding = (recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight()) * CoreControl.PLAY_BACKGROUND_HEIGHT / CoreControl.PLAY_BACKGROUND_WIDTH;
                    headerView.setPadding(0, 0, 0, padding);
                });
            }
        }
    }
}
