/*
 * Shows the device's music in a list grouped by first letter, with a side letter bar for jumping.
 * Once storage permission is held, initViews starts a CursorLoader over the external audio store.
 * onLoadFinished turns the cursor into Song objects, buckets them by the first letter of the title
 * and sorts the letters. It then writes the result into the shared static HomeActivity.songList
 * and records where each letter's block starts. MusicAdapter reads that same static list for its
 * count and rows, and getPositionForLetter answers from the recorded starts.
 */
package com.bp.launcher.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.applist.DurationFormatter;
import com.bp.applist.LetterUtils;
import com.bp.launcher.model.Song;
import com.bp.launcher.widget.DividerLinerItemDecorationTopAndBottom;
import com.bp.launcher.widget.LetterSideBar;
import com.bp.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MusicListActivity extends LauncherBaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    private RecyclerView recyclerView;
    private LetterSideBar letterSideBar;// 右侧快速索引
    LinearLayoutManager layoutManager;
    MusicAdapter adapter;
    /**
     * Index 0 is the read permission and index 1 the write permission; onCreate checks both by
     * index.
     */
    private String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Column order matters: onLoadFinished reads columns by their index in this array, with 1 as
     * the title used for sorting and grouping and 9 as the IS_MUSIC flag.
     */
    private final String[] projection = new String[]{
            MediaStore.Audio.AudioColumns._ID,
            MediaStore.Audio.AudioColumns.TITLE,
            MediaStore.Audio.AudioColumns.ALBUM,
            MediaStore.Audio.AudioColumns.ALBUM_ID,
            MediaStore.Audio.AudioColumns.ARTIST,
            MediaStore.Audio.AudioColumns.DATA,
            MediaStore.Audio.AudioColumns.DISPLAY_NAME,
            MediaStore.Audio.AudioColumns.DURATION,
            MediaStore.Audio.AudioColumns.SIZE,
            MediaStore.Audio.AudioColumns.IS_MUSIC
    };

    /**
     * Songs grouped by the key LetterUtils.getFirstLetter returns for each title; rebuilt on each
     * non-empty load.
     */
    private HashMap<String, List<Song>> songsByLetter = new HashMap<>();
    /**
     * Index in HomeActivity.songList of the first song of each letter; with bucket A holding 3
     * songs and B holding 2, A maps to 0 and B to 3.
     */
    private HashMap<String, Integer> letterPositions = new HashMap<>();
    /**
     * The bucket keys in ascending sorted order, which sets the order of the blocks in the list.
     */
    private List<String> letters = new ArrayList<>();


    /**
     * Starts loader 0 with this activity as callbacks, then wires the list with a vertical layout,
     * a divider and the letter bar. It runs only once permission is in place, from onCreate or
     * from the permission result.
     */
    private void initViews() {
        getSupportLoaderManager().initLoader(0, null, this);
        recyclerView = findViewById(R.id.rv_music_list);
        adapter = new MusicAdapter();
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerLinerItemDecorationTopAndBottom());
        letterSideBar = findViewById(R.id.music_letterbar);
        letterSideBar.setOnLetterTouchListener(new LetterSelectHandler(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        setStatusBarStyle(R.color.music_list_bg, true);
        // Below Android M there are no runtime permissions, so views are set up straight away;
        // request code 1 here must match the check in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, permissions[1]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        } else {
            initViews();
        }
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        // Queries every external audio row with no filter, ordered by title descending; IS_MUSIC
        // filtering happens later, while the cursor is read.
        return new CursorLoader(this,  // 上下文
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,  // 数据集
                projection,  // 要获取的列
                null, // 筛选条件
                null, // 筛选参数
                projection[1] + " DESC"); // 排序
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the read permission, decides; an empty result array, as on a
        // cancelled request, also closes the screen.
        if (requestCode == 1 && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initViews();
        } else {
            finishWithAnimation();
        }
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        if (data != null) {
            int count = data.getCount();
            Logger.debug("load data size = " + count);
            // An empty cursor returns before anything is cleared, so the earlier list and adapter
            // stay as they were.
            if (count <= 0)
                return;
            int position = 0;
            // Each load lists the cursor's songs afresh.
            songsByLetter.clear();
            letterPositions.clear();
            data.moveToFirst();
            do {
                int is_music = data.getInt(data.getColumnIndex(projection[9]));
                // Rows with IS_MUSIC equal to 0 are skipped, so only music rows reach the buckets.
                if (is_music != 0) {
                    Song song = new Song();
                    song.id = data.getInt(data.getColumnIndex(projection[0]));
                    song.title = data.getString(data.getColumnIndex(projection[1]));
                    song.album = data.getString(data.getColumnIndex(projection[2]));
                    song.album_id = data.getInt(data.getColumnIndex(projection[3]));
                    song.artist = data.getString(data.getColumnIndex(projection[4]));
                    song.url = data.getString(data.getColumnIndex(projection[5]));
                    song.display_name = data.getString(data.getColumnIndex(projection[6]));
                    song.duration = data.getInt(data.getColumnIndex(projection[7]));
                    song.size = data.getLong(data.getColumnIndex(projection[8]));
                    String letter = LetterUtils.getFirstLetter(song.title);
                    // Because the cursor is sorted by title descending, songs inside each letter
                    // bucket keep that descending order.
                    if (songsByLetter.containsKey(letter)) {
                        songsByLetter.get(letter).add(song);
                    } else {
                        List<Song> list = new ArrayList<>();
                        list.add(song);
                        songsByLetter.put(letter, list);
                    }
                }
            } while (data.moveToNext());
            letters.clear();
            for (String letter : songsByLetter.keySet()) {
                letters.add(letter);
            }
            // Sorting the keys ascending puts the letter blocks in ascending order even though the
            // titles arrived descending.
            Collections.sort(letters);
            // HomeActivity.songList is static and shared, so it is emptied and refilled here in
            // block order; the adapter reads from it directly.
            HomeActivity.songList.clear();
            for (String letter : letters) {
                List<Song> list = songsByLetter.get(letter);
                HomeActivity.songList.addAll(list);
                // Each letter's start is the running total of the earlier block sizes, taken
                // before this block's size is added.
                letterPositions.put(letter, position);
                position += list.size();
            }

            // Reached when every row had IS_MUSIC 0; the adapter is still notified, so the emptied
            // list is shown.
            if (HomeActivity.songList.size() == 0) {
                Toast.makeText(this, "No Songs", Toast.LENGTH_LONG).show();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<Cursor> loader) {

    }


    class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {
        final MusicListActivity activity = MusicListActivity.this;

        class MusicViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;
            TextView albumView;
            TextView durationView;

            public MusicViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.item_tv_music_title);
                albumView = itemView.findViewById(R.id.item_tv_music_album);
                durationView = itemView.findViewById(R.id.item_tv_music_time);
            }
        }

        private MusicAdapter() {
        }

        /**
         * Returns the start index recorded by onLoadFinished, or -1 for a letter with no songs.
         */
        public int getPositionForLetter(String letter) {
            if (letterPositions.containsKey(letter)) {
                return letterPositions.get(letter);
            }
            return -1;
        }

        @Override
        public int getItemCount() {
            return HomeActivity.songList.size();
        }

        @NonNull
        @Override
        public MusicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music, parent, false);
            return new MusicViewHolder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull MusicViewHolder holder, int position) {
            Song song = HomeActivity.songList.get(position);
            holder.titleView.setText(song.title);
            holder.albumView.setText(song.album);
            holder.durationView.setText(DurationFormatter.format(song.duration));
            // A new listener is built on each bind, carrying the position this holder was bound
            // to.
            holder.itemView.setOnClickListener(new MusicItemClickListener(this, position));
        }
    }

}
