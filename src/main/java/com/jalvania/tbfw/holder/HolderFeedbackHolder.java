/*
 * Feedback voice-clip row. Binding passes the clip's url and duration to ItemAudioView, and that
 * view's delete listener drops this row through the base class's remove().
 */
package com.jalvania.tbfw.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.release.AudioEntity;
import com.jalvania.tbfw.view.ItemAudioView;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

/**
 * 意见反馈：一条已录好的语音，可播放、删除
 */
public class HolderFeedbackHolder extends XViewHolder<AudioEntity.AudioBean> {
    protected ItemAudioView mItemAudioView;

    public HolderFeedbackHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_feedback, adapter);
        mItemAudioView = (ItemAudioView) itemView.findViewById(R.id.mItemAudioView);
        // Set once per holder, not per bind, so it removes whichever row the holder shows at tap
        // time.
        mItemAudioView.setOnClickDelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });
    }

    @Override
    public void onBindViewHolder(AudioEntity.AudioBean itemData) {
        super.onBindViewHolder(itemData);
        mItemAudioView.setUrl(itemData.getUrl());
        mItemAudioView.setSecond(itemData.getDuration());
    }
}
