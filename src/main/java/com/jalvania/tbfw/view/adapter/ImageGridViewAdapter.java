/*
 * Backs a grid of image thumbnails, each loaded from a local file path or a URL. A trailing add
 * tile is shown while isShowAdd is on and the list is below maxCount. The constructor derives a
 * tile height from the screen width, and each ViewHolder applies it to its image. Each holder
 * remembers the position it was last bound to; its delete button uses that position to remove the
 * entry from the shared list and redraw. The holder also serves as an upload progress and result
 * callback, showing a percentage and marking the item uploaded.
 */
package com.jalvania.tbfw.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.core.type.TypeReference;
import com.jalvania.tbfw.R;
import com.jalvania.tbfw.entity.ImageEntity;
import com.jalvania.tbfw.entity.release.UploadImageEntity;
import com.jalvania.tbfw.manager.http.ProgressCallBack;
import com.jalvania.tbfw.manager.http.XCallback;
import com.jalvania.tbfw.utils.XViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;

/**
 * 上传图片提gridViewAdapt
 */
public class ImageGridViewAdapter extends BaseAdapter {
    private final Context mContext;
    private List<ImageEntity> list = new ArrayList();
    private boolean isShowAdd = false;
    /**
     * Integer.MAX_VALUE means no limit until setMaxCount is called.
     */
    private int maxCount = Integer.MAX_VALUE;

    public ImageGridViewAdapter(Context context) {
        mContext = context;
        //创建WindowManager对象
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        //获取屏幕大小
        width = wm.getDefaultDisplay().getWidth();
        // Screen width minus 30dp, split into four. For example, 1080px at density 3 gives (1080 -
        // 90) / 4 = 247px per tile.
        width = width - XViewUtil.dip2px(mContext, 30);
        width = width / 4;
    }

    @Override
    public int getCount() {
        LogUtil.d("maxCount" + maxCount);
        // The extra slot is the add tile. For example, 3 images with isShowAdd on and maxCount 9
        // give 4; with 9 images the count is 9 and the add tile disappears.
        return list.size() + (isShowAdd && list.size() < maxCount ? 1 : 0);
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    private int width;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_image, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //绑定数据
        holder.postion = position;
        if (list.size() <= position) {
            holder.ivDel.setVisibility(View.GONE);
            holder.ll.setVisibility(View.GONE);
            holder.itemGridaImage.setImageURI(Uri.parse("res://" + mContext.getPackageName() + "/" + R.mipmap.icon_add_pic));

        } else {
            ImageEntity item = list.get(position);
            // A local path wins over a URL. With neither, the recycled view keeps whatever image
            // it showed before.
            if (!TextUtils.isEmpty(item.getPath())) {
                holder.itemGridaImage.setImageURI(Uri.parse("file://" + item.getPath()));

            } else if (!TextUtils.isEmpty(item.getUrl())) {
                holder.itemGridaImage.setImageURI(Uri.parse(item.getUrl()));
            }

            // The delete button is shown for real items only while adding is on; otherwise it
            // keeps the visibility left by the layout or a previous bind.
            if (isShowAdd) {
                holder.ivDel.setVisibility(View.VISIBLE);
            }

            if (item.isUpload()) {
                holder.ll.setVisibility(View.GONE);

            } else {
                holder.ll.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Returns the live list, so changes made by the caller show up after notifyDataSetChanged.
     */
    public List<ImageEntity> getList() {
        return list;
    }

    class ViewHolder implements ProgressCallBack, XCallback.XCallbackEntity<UploadImageEntity> {
        protected View itemView;
        protected SimpleDraweeView itemGridaImage;
        protected ImageView ivDel;
        protected View ll;
        protected TextView tv_bfb;
        protected int postion;

        ViewHolder(View rootView) {
            initView(rootView);
            ViewGroup.LayoutParams params = itemGridaImage.getLayoutParams();
            // The height comes from the width computed in the adapter constructor, so every tile
            // has the same height.
            params.height = width;
            itemGridaImage.setLayoutParams(params);
        }

        private void initView(View rootView) {
            itemGridaImage = (SimpleDraweeView) rootView.findViewById(R.id.item_grida_image);
            ivDel = (ImageView) rootView.findViewById(R.id.iv_del);
            itemView = rootView.findViewById(R.id.width);

            ll = rootView.findViewById(R.id.ll);
            tv_bfb = (TextView) rootView.findViewById(R.id.tv_bfb);

            ivDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry at the position from the last bind, then redraws so the
                    // remaining items shift up.
                    list.remove(postion);
                    notifyDataSetChanged();
                }
            });
        }

        boolean isReadWidth;

        @Override
        public void onProgress(long total, long current) {
            // Percentage of bytes sent, truncated to an int; e.g. 512 of 2048 shows 25%.
            tv_bfb.setText((int) ((float) current * 1.0F / (float) total * 100.0F) + "%");
        }

        @Override
        public TypeReference getTypeReference() {
            return null;
        }

        @Override
        public void onSuccess(int code, String msg, UploadImageEntity data) {

        }

        @Override
        public void onFinished() {//上传完成
            ll.setVisibility(View.GONE);
            // Marks the item at this holder's last bound position as uploaded, then redraws.
            ImageEntity item = list.get(postion);
            item.setUpload(true);
            notifyDataSetChanged();
        }
    }

    public void setShowAdd(boolean showAdd) {
        isShowAdd = showAdd;
    }

    /**
     * Keeps the given list object itself and does not notify; null becomes a new empty list.
     */
    public void setData(List list) {
        if (list == null) {
            this.list = new ArrayList();
        } else {
            this.list = list;
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Appends and redraws at once, unlike setData.
     */
    public void add(ImageEntity entity) {
        list.add(entity);
        notifyDataSetChanged();
    }

}
