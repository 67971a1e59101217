/*
 * A music player page that plays songs from the shared HomeActivity.songList through one
 * MediaPlayer, created in onCreate and released in onDestroy. Button clicks go through onClick
 * into playIndex, switchSong or openMusicList. Song changes end in playSong, which resets the
 * player, fills the title, artist, time and cover views, and prepares and starts the song.
 * playSong also starts a new cover rotation. A background ProgressRunnable posts the playback
 * position to progressHandler every two seconds until progressStopped is set. currentIndex,
 * playMode, skipDirection and started are the navigation state these methods share.
 */
package com.welrovan.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.BpApplication;
import com.bp.applist.BitmapUtil;
import com.bp.applist.DensityUtil;
import com.bp.applist.DurationFormatter;
import com.bp.common.util.MusicUtil;
import com.bp.launcher.activity.HomeActivity;
import com.bp.launcher.activity.MusicListActivity;
import com.bp.launcher.model.Song;
import com.bp.util.Analytics;
import com.bp.util.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

public class MusicFragment extends PageFragment implements View.OnClickListener {
    /**
     * Replaced on every playSong and null until the first song plays, which is why onClick checks
     * it before pausing or resuming.
     */
    private ValueAnimator rotateAnimator;
    private View rootView;
    private ImageView playButton;
    private ImageView gifView;
    CircleImageView coverView;
    SeekBar seekBar;
    TextView currentTimeText;
    private TextView artistText;
    /**
     * Reused for every song: playSong calls reset before setting each new data source.
     */
    MediaPlayer mediaPlayer = null;
    private TextView totalTimeText;
    private TextView titleText;
    private Song currentSong;
    private int currentIndex;
    /**
     * Set only by the list button; after that, a play click on an empty list shows a toast instead
     * of opening the list.
     */
    private boolean listOpened = false;
    // 0 = play in order, 1 = repeat current song, 2 = shuffle
    private int playMode = 0;
    // 1 = previous song, 2 = next song
    private int skipDirection = 0;
    /**
     * False until playIndex first runs; the play button uses it to choose between starting song 0
     * and resuming the paused song.
     */
    private boolean started = false;
    /**
     * Cover size in pixels; zero means unknown, in which case playSong falls back to 178dp.
     */
    int coverWidth;
    int coverHeight;
    private Handler progressHandler = new MusicProgressHandler(this);
    /**
     * Cleared by playSong; ProgressRunnable's loop ends once it is true.
     */
    boolean progressStopped;

    /**
     * Must run after rootView is inflated. It wires the click and seek listeners and blanks the
     * title and artist until a song plays.
     */
    private void initViews() {
        this.rootView.findViewById(R.id.iv_music_list).setOnClickListener(this);
        this.rootView.findViewById(R.id.iv_music_pre).setOnClickListener(this);
        this.rootView.findViewById(R.id.iv_music_next).setOnClickListener(this);
        this.playButton = this.rootView.findViewById(R.id.iv_music_play);
        this.playButton.setOnClickListener(this);
        this.gifView = this.rootView.findViewById(R.id.iv_player_gif);
        this.coverView = this.rootView.findViewById(R.id.iv_music_cover);
        // Posted so the runnable runs on a later UI-thread pass, after the cover view has been
        // attached and laid out.
        this.coverView.post(new CoverSizeRunnable(this));
        this.seekBar = this.rootView.findViewById(R.id.player_seekbar);
        this.seekBar.setActivated(false);
        this.seekBar.setOnSeekBarChangeListener(new MusicSeekBarListener(this));
        this.totalTimeText = this.rootView.findViewById(R.id.tv_music_totletime);
        this.currentTimeText = this.rootView.findViewById(R.id.tv_music_time);
        this.titleText = this.rootView.findViewById(R.id.tv_music_title);
        this.titleText.setText("");
        this.artistText = this.rootView.findViewById(R.id.tv_music_art);
        this.artistText.setText("");
    }

    private void playSong(int i) {
        try {
            // An out-of-range index falls back to the first song, e.g. 5 in a 3-song list, or -1.
            if (i >= HomeActivity.songList.size() || i <= -1) {
                i = 0;
            }
            this.currentSong = HomeActivity.songList.get(i);
            // A song without a URL ends the whole method here, leaving the player and views as
            // they were.
            if (this.currentSong == null || TextUtils.isEmpty(this.currentSong.url)) {
                return;
            }
            this.progressStopped = false;
            this.playButton.setImageResource(R.drawable.music_stop);
            // reset returns the player to its idle state, which setDataSource below requires.
            this.mediaPlayer.reset();
            this.seekBar.setActivated(true);
            this.seekBar.setMax(this.currentSong.duration);
            this.seekBar.setProgress(0);
            this.titleText.setText(this.currentSong.title);
            this.totalTimeText.setText(DurationFormatter.format(this.currentSong.duration));
            this.artistText.setText(this.currentSong.artist);
        } catch (Exception e) {
            Logger.logException(e);
        }
        // The three try blocks are independent, so a failed cover lookup still lets the song load
        // and play.
        try {
            Bitmap cover = MusicUtil.getAlbumArt(getContext(), this.currentSong.id, this.currentSong.album_id);
            if (cover != null) {
                // Falls back to 178dp when the measured size is still zero. The bitmap is scaled
                // 10px larger than the view in each direction, e.g. 178dp at a density of 2 gives
                // 356px, scaled to 366px.
                if (this.coverWidth == 0) {
                    this.coverWidth = DensityUtil.dpToPx(178.0f);
                }
                if (this.coverHeight == 0) {
                    this.coverHeight = DensityUtil.dpToPx(178.0f);
                }
                this.coverView.setImageBitmap(BitmapUtil.scaleBitmap(cover, this.coverWidth + 10, this.coverHeight + 10));
            } else {
                this.coverView.setImageResource(R.drawable.music_default_cover);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
        try {
            this.mediaPlayer.setDataSource(this.currentSong.url);
            // prepare blocks the calling thread until the source is ready, and start is valid only
            // after it returns.
            this.mediaPlayer.prepare();
            this.mediaPlayer.start();
            this.mediaPlayer.setOnCompletionListener(new MusicCompletionListener(this));
        } catch (Exception e2) {
            Logger.logException(e2);
        }
        // A new progress thread is started for each song played.
        new Thread(new ProgressRunnable()).start();
        // A new animator turns the cover one full circle every 8 seconds at constant speed,
        // restarting forever. Callers pause the previous animator before playSong replaces it.
        this.rotateAnimator = ObjectAnimator.ofFloat(this.coverView, "rotation", new float[]{0.0f, 360.0f});
        this.rotateAnimator.setDuration(8000L);
        this.rotateAnimator.setInterpolator(new LinearInterpolator());
        this.rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.rotateAnimator.start();
    }

    /**
     * Steps currentIndex once in the direction of skipDirection, wrapping at both ends, then plays
     * the result; only play mode 0 changes songs. With 3 songs, next from index 2 gives 0, and
     * previous from index 0 gives 2.
     */
    private void switchSong() {
        try {
            if (this.playMode == 0) {
                if (this.currentIndex == HomeActivity.songList.size() - 1) {
                    // At the last index, previous steps back one, except that a one-song list
                    // stays at 0.
                    if (this.skipDirection == 1) {
                        if (HomeActivity.songList.size() > 1) {
                            this.currentIndex--;
                        } else {
                            this.currentIndex = 0;
                        }
                    } else if (this.skipDirection == 2) {
                        this.currentIndex = 0;
                    }
                } else if (this.currentIndex == 0) {
                    if (this.skipDirection == 1) {
                        this.currentIndex = HomeActivity.songList.size() - 1;
                    } else if (this.skipDirection == 2) {
                        this.currentIndex++;
                    }
                } else if (this.skipDirection == 1) {
                    this.currentIndex--;
                } else if (this.skipDirection == 2) {
                    this.currentIndex++;
                }
                // The old animator is paused because playSong creates a new one rather than
                // reusing it.
                if (this.rotateAnimator != null) {
                    this.rotateAnimator.pause();
                }
                playSong(this.currentIndex);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    private void openMusicList() {
        Intent intent = new Intent(getContext(), MusicListActivity.class);
        // Started on the host activity with request code 9856, so the result goes to the
        // activity's onActivityResult rather than this fragment.
        getActivity().startActivityForResult(intent, 9856);
        getActivity().overridePendingTransition(org.cocos2dx.lib.R.anim.activity_right_in,
                org.cocos2dx.lib.R.anim.activity_left_out);
    }

    /**
     * Chooses the next index by playMode and plays it. Mode 0 advances and wraps from the last
     * index to 0. Mode 1 replays the current index. Mode 2 picks a random index. rotateAnimator is
     * dereferenced, so a call before any song has played throws and is logged.
     */
    final void playNext() {
        try {
            if (this.playMode == 0) {
                if (this.currentIndex != HomeActivity.songList.size() - 1) {
                    this.currentIndex++;
                    this.mediaPlayer.reset();
                    this.rotateAnimator.pause();
                } else if (this.currentIndex == HomeActivity.songList.size() - 1) {
                    this.currentIndex = 0;
                    this.rotateAnimator.pause();
                }
            } else if (this.playMode == 1) {
                this.rotateAnimator.pause();
            } else if (this.playMode == 2) {
                // Uniform over 0 to size-1: with 4 songs and a random value of 0.7, (int) 2.8
                // gives index 2.
                this.currentIndex = (int) (Math.random() * ((double) HomeActivity.songList.size()));
                this.mediaPlayer.reset();
                this.rotateAnimator.pause();
            }
            playSong(this.currentIndex);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_music_list:
                openMusicList();
                this.listOpened = true;
                return;
            case R.id.iv_music_next:
                if (HomeActivity.songList.size() > 0) {
                    this.skipDirection = 2;
                    switchSong();
                }
                return;
            case R.id.iv_music_play:
                // The event is logged on every play click, even when the list is empty.
                Analytics.logEvent("L_DeskTop", "Music_Play_Click", BpApplication.getAppContext().getPackageName(), 0L);
                try {
                    // With no songs, the list screen opens unless the list button was already
                    // used; after that, a toast is shown.
                    if (HomeActivity.songList.size() == 0) {
                        if (this.listOpened) {
                            Toast.makeText(BpApplication.getAppContext(), "No Songs", Toast.LENGTH_SHORT).show();
                        } else {
                            openMusicList();
                        }
                        return;
                    }
                    // Three cases: pause a playing song, start song 0 the first time, or resume
                    // the paused player and rotation.
                    if (this.mediaPlayer.isPlaying()) {
                        this.mediaPlayer.pause();
                        if (this.rotateAnimator != null) {
                            this.rotateAnimator.pause();
                        }
                        this.playButton.setImageResource(R.drawable.music_play);
                    } else if (!this.started) {
                        playIndex(0);
                    } else {
                        this.mediaPlayer.start();
                        if (this.rotateAnimator != null) {
                            this.rotateAnimator.resume();
                        }
                        this.playButton.setImageResource(R.drawable.music_stop);
                    }
                    return;
                } catch (Exception e) {
                    Logger.logException(e);
                    return;
                }
            case R.id.iv_music_pre:
                if (HomeActivity.songList.size() > 0) {
                    this.skipDirection = 1;
                    switchSong();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The player lives for the whole fragment, longer than its view, so playback survives view
        // recreation.
        this.mediaPlayer = new MediaPlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mediaPlayer.release();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.player_page, container, false);
        initViews();
        return this.rootView;
    }

    @Override
    public void onPageRefresh() {
        super.onPageRefresh();
        // Resyncs the seek bar and total time with the player when the page is shown again, but
        // only once a song has been chosen.
        if (this.mediaPlayer != null && this.currentSong != null) {
            this.seekBar.setMax(this.currentSong.duration);
            this.seekBar.setProgress(this.mediaPlayer.getCurrentPosition());
            this.totalTimeText.setText(DurationFormatter.format(this.currentSong.duration));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The first call plays index i and sets started. Later calls first pause the current song and
     * switch the button to its play icon, then playSong replaces the song.
     */
    public void playIndex(int i) {
        if (!this.started) {
            this.currentIndex = i;
            playSong(i);
            this.started = true;
            return;
        }
        if (this.mediaPlayer.isPlaying()) {
            this.mediaPlayer.pause();
            this.rotateAnimator.pause();
            this.playButton.setImageResource(R.drawable.music_play);
        }
        this.currentIndex = i;
        playSong(i);
    }

    // Posts the playback position to the handler every two seconds while a song is active.
    class ProgressRunnable implements Runnable {
        @Override
        public void run() {
            try {
                // Checks that currentIndex is in range before the first get; the loop rereads
                // currentIndex on every pass.
                if (MusicFragment.this.currentIndex <= HomeActivity.songList.size() - 1) {
                    // Stops when progressStopped is set or the current entry is null; an index
                    // that leaves the list's range throws and is logged.
                    while (!MusicFragment.this.progressStopped && HomeActivity.songList.get(MusicFragment.this.currentIndex) != null) {
                        try {
                            Thread.sleep(2000L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The position travels in the message's what field, since sendEmptyMessage
                        // carries only an int.
                        MusicFragment.this.progressHandler.sendEmptyMessage(MusicFragment.this.mediaPlayer.getCurrentPosition());
                    }
                }
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }
}
