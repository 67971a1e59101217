/*
 * Shows a four-column grid of emoji types for one category id. newInstance stores the id in the
 * arguments, and onCreate reads it back. onCreate then builds the adapter over the emojiTypes list
 * and starts a request whose EmojiListCallback receives this fragment, so the list and adapter
 * exist before any view does. onViewCreated later attaches that same adapter to the RecyclerView.
 * The selection listener is kept in a field for outside code to set.
 */
package com.welrovan.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import bp.hd.flame.animal.live.wallpapers.R;

import com.bp.common.act.BaseFragment;
import com.bp.launcher.request.ParamRequest;
import com.bp.emoji.EmojiTypeRequest;
import com.bp.launcher.adapter.EmojiAdapter;
import com.bp.launcher.adapter.LwpLayoutManager;
import com.bp.launcher.widget.DividerGridItemDecoration;
import com.bp.model.EmojiType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EmojiFragment extends BaseFragment {
    /**
     * Category id read from the "id" argument; when it is -1, requestEmojiTypes sends nothing and
     * the list stays empty.
     */
    private int typeId;
    EmojiAdapter adapter;
    List<EmojiType> emojiTypes = new ArrayList<>();

    OnEmojiSelectedListener listener;

    public interface OnEmojiSelectedListener {
        void onEmojiSelected(EmojiType emojiType);
    }

    public EmojiFragment() {}

    private void requestEmojiTypes() {
        if (typeId == -1) {
            return;
        }
        ParamRequest request = new EmojiTypeRequest();
        HashMap<String, String> params = new HashMap<>();
        // The id goes out as a string, so newInstance(3) sends typeCode "3".
        params.put("typeCode", typeId + "");
        request.mergeParams(params);
        request.request(new EmojiListCallback(this));
    }

    public void notifyAdapterChanged() {
        // The adapter is null until onCreate runs, so a call made before then does nothing.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is not checked for null, so the fragment has to be built by newInstance or
        // be given an "id" argument some other way.
        typeId = getArguments().getInt("id");
        adapter = new EmojiAdapter(getContext(), emojiTypes);
        adapter.setListener(new EmojiItemClickListener(this));
        requestEmojiTypes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_emoji, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rv = view.findViewById(R.id.emoji_rv);
        // The layout manager and the decoration are both given 4, the column count of the grid.
        LwpLayoutManager
                manager = new LwpLayoutManager(getContext(), 4);
        DividerGridItemDecoration decoration = new DividerGridItemDecoration(getContext(), 8, 4);
        rv.setAdapter(adapter);
        rv.setLayoutManager(manager);
        rv.addItemDecoration(decoration);
    }

    public static EmojiFragment newInstance(int id) {
        EmojiFragment fragment = new EmojiFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setEmojiTypes(List<EmojiType> emojiTypes) {
        this.emojiTypes = emojiTypes;
    }

    public void setOnEmojiSelectedListener(OnEmojiSelectedListener listener) {
        this.listener = listener;
    }
}
