/*
 * Shows one of the user's published items, with its type label, title, category and a state badge
 * derived from its end time. Five action views (check, extend, edit, export, delete) all route to
 * onClick. That method uses releaseInfoEntity, the entity from the last bind, to start screens or
 * call the server. After a successful extension or deletion, the callbacks update the row directly
 * instead of rebinding.
 */
package com.jalvania.tbfw.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvania.tbfw.R;
import com.jalvania.tbfw.activity.my.release.CheckUpActivity;
import com.jalvania.tbfw.activity.my.release.ExportEntryActivity;
import com.jalvania.tbfw.activity.release.ReBiddingCoopInfoActivity;
import com.jalvania.tbfw.activity.release.ReProjectCooperationActivity;
import com.jalvania.tbfw.activity.release.ReleaseRequirementsActivity;
import com.jalvania.tbfw.dialog.DatePickerUtils;
import com.jalvania.tbfw.entity.ReleaseInfoEntity;
import com.jalvania.tbfw.factory.Api;
import com.jalvania.tbfw.factory.MyFactory;
import com.jalvania.tbfw.utils.CustomDialogUtil;
import com.jalvania.tbfw.utils.XDateUtil;
import com.jalvania.tbfw.view.recyclerView.XViewHolder;

import java.util.Date;

/**
 * 发布信息
 */
public class ReleaseHolder extends XViewHolder<ReleaseInfoEntity> {

    protected TextView tvState;
    protected TextView tvProject;
    protected TextView tvContent;
    protected TextView tvName;
    protected TextView tvDelete;
    protected TextView tvYanqi;
    protected TextView tvEdit;
    protected TextView tvExport;
    protected TextView tvCheck;
    /**
     * Inflated with parent but not attached, so the row keeps the RecyclerView's layout params.
     */
    public ReleaseHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_release_info, parent, false), adapter);
        tvState=itemView.findViewById(R.id.tv_state);
        tvProject=itemView.findViewById(R.id.tv_project);
        tvContent=itemView.findViewById(R.id.tv_content);
        tvName=itemView.findViewById(R.id.tv_name);
        tvDelete=itemView.findViewById(R.id.tv_delete);
        tvYanqi=itemView.findViewById(R.id.tv_yanqi);
        tvEdit=itemView.findViewById(R.id.tv_edit);
        tvExport=itemView.findViewById(R.id.tv_export);
        tvCheck=itemView.findViewById(R.id.tv_check);
        tvDelete.setOnClickListener(this);
        tvYanqi.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvExport.setOnClickListener(this);
        tvCheck.setOnClickListener(this);
    }
    /**
     * Set on every bind and read by every click branch; clicks before the first bind would see
     * null.
     */
    private ReleaseInfoEntity releaseInfoEntity;
    @Override
    public void onBindViewHolder(ReleaseInfoEntity itemData) {
        super.onBindViewHolder(itemData);
        releaseInfoEntity=itemData;
        tvContent.setText(itemData.getTitle());
        tvName.setText(itemData.getItem_category());
        // Type "1", "2" and "3" pick the label; any other value leaves tvProject with whatever
        // text it had.
        switch (itemData.getType()){
            case "1":
                tvProject.setText("投标合作");
                break;
            case "2":
                tvProject.setText("项目合作");
                break;
            case "3":
                tvProject.setText("预算/标书/保证金需求");
                break;
        }
        try {
            // End time is expected as "yyyy-MM-dd HH:mm:ss"; a time earlier than now marks the
            // item closed and shows the extend button.
            Date endTime = XDateUtil.getDateByFormat(itemData.getEnd_time(),"yyyy-MM-dd HH:mm:ss");
            if(endTime.getTime()<System.currentTimeMillis()){
                tvState.setText("已截至");
                tvState.setBackgroundResource(R.drawable.bg_left_arrow_frame_gray);
                tvYanqi.setVisibility(View.VISIBLE);
            }else{
                tvYanqi.setVisibility(View.GONE);
                tvState.setText("进行中");
                tvState.setBackgroundResource(R.drawable.bg_left_arrow_frame);
            }
        }catch (Exception e){
            // Any exception from parsing or comparing, for example a missing end time, is shown
            // the same as a past end time.
            tvState.setText("已截至");
            tvState.setBackgroundResource(R.drawable.bg_left_arrow_frame_gray);
            tvYanqi.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId()==R.id.tv_check){
            mContext.startActivity(new Intent(mContext, CheckUpActivity.class).putExtra("id",releaseInfoEntity.getId()).putExtra("type",releaseInfoEntity.getType()));
        }else if(v.getId()==R.id.tv_yanqi){
            // Extension flow: the user picks a day, the server is told, and the row changes only
            // after the server reports success.
            DatePickerUtils.showTimeDialog(mContext, "选择延期时间", new DatePickerUtils.OnResult() {
                @Override
                public void onTime(String time) {
                    // The chosen day, parsed with "yyyy-MM-dd", is sent in seconds:
                    // 1,700,000,000,000 ms becomes "1700000000".
                    long timeLong = XDateUtil.getDateByFormat(time,"yyyy-MM-dd").getTime()/1000L;
                    MyFactory.releaseYanQi(mContext,releaseInfoEntity.getId(),timeLong+"", releaseInfoEntity.getType(), new Api.Callback() {
                        @Override
                        public void onSuccess(Object data) {
                            // The row is switched to the in-progress style by hand, because no
                            // rebind happens here.
                            tvYanqi.setVisibility(View.GONE);
                            tvState.setText("进行中");
                            tvState.setBackgroundResource(R.drawable.bg_left_arrow_frame);
                            // Storing the day with 23:59:59 means a later bind judges the item
                            // open until the end of that day.
                            releaseInfoEntity.setEnd_time(time + " 23:59:59");
                        }

                        @Override
                        public void onFinished() {

                        }
                    });
                }
            });

        }else if(v.getId()==R.id.tv_edit){
            // Type "1", "2" and "3" open their own edit screen with the uuid; any other type does
            // nothing.
            if(releaseInfoEntity!=null){
                switch (releaseInfoEntity.getType()){
                    case "1":
                        mContext.startActivity(new Intent(mContext, ReBiddingCoopInfoActivity.class).putExtra("uuid",releaseInfoEntity.getUuid()));
                        break;
                    case "2":
                        mContext.startActivity(new Intent(mContext, ReProjectCooperationActivity.class).putExtra("uuid",releaseInfoEntity.getUuid()));
                        break;
                    case "3":
                        mContext.startActivity(new Intent(mContext, ReleaseRequirementsActivity.class).putExtra("uuid",releaseInfoEntity.getUuid()));
                        break;
                }
            }

        }else if(v.getId()==R.id.tv_export){
            // Export and check both pass the numeric id and type; edit and delete use the uuid
            // instead.
            mContext.startActivity(new Intent(mContext, ExportEntryActivity.class).putExtra("id",releaseInfoEntity.getId()).putExtra("type",releaseInfoEntity.getType()));
        }else if(v.getId()==R.id.tv_delete){
            // Confirmation and the delete request are handled by the dialog helper; this row
            // reacts only to its success callback.
            CustomDialogUtil.whetherToDelete(mContext, releaseInfoEntity.getUuid(), releaseInfoEntity.getType(), new Api.Callback() {
                @Override
                public void onSuccess(Object data) {
                    // The qualified this names the holder, not the callback, so the holder's own
                    // remove() is called.
                    ReleaseHolder.this.remove();
                }

                @Override
                public void onFinished() {

                }
            });
        }
    }
}
