/*
 * Backs the image grid. It holds one square cell per image, followed by an add tile while fewer
 * than maxCount images are held. Tapping the add tile opens the multi-select gallery. It rebuilds
 * data from the remote images it kept plus the newly picked ones, and each newly picked image
 * starts uploading. Tapping a cell's delete icon removes that image and stops uploads through the
 * global uploader. Binding attaches a cell's progress overlay to its ImageEntity so that upload
 * callbacks redraw it. MultipleChoiceView reads the same data list to collect URLs.
 */
package com.elvatra.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.imageloader.rotate.RotateTransformation;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvatra.widget.multiplechoice.R;

import java.util.ArrayList;
import java.util.List;

class MultipleChoiceAdapter extends RecyclerView.Adapter {
    /**
     * Square-sizing flag shared by every add tile holder. Each Holder keeps its own flag.
     */
    private boolean isReadWidth;
    private int maxCount;
    List data = new ArrayList();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // View type 0 inflates an image cell. Any other type gets a bare ImageView for the add
        // tile.
        if (viewType == 0)
            holder = new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multiplechoice, parent, false));
        else {
            ImageView imageView = new ImageView(parent.getContext());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(lp);
            holder = new HolderAdd(imageView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position equal to data.size() is the add tile, which needs no binding.
        if (position != data.size())
            ((Holder) holder).onBindData((ImageEntity) data.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the trailing add tile.
        return data.size() == position ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the add tile while there is room. With maxCount 3, two images give 3
        // items with the last one the add tile, and three images give 3 items with no add tile.
        return maxCount > data.size() ? data != null ? data.size() + 1 : 0 : data != null ? data.size() : 0;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setData(List data) {
        // A null list is replaced with an empty one, so the other methods can rely on data being
        // non-null.
        this.data = data;
        if (this.data == null)
            this.data = new ArrayList();
        notifyDataSetChanged();
    }

    public List getData() {
        return data;
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources()
                .getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. At density 2.0, 10dp gives 20.5, which becomes
        // 20.
        return (int) (dpValue * scale + 0.5f);
    }

    class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        protected ImageView itemGridaImage;
        protected ProgressBar myProgressBar;
        protected FrameLayout flmyProgressBar;
        protected ImageView ivDel;
        private boolean isReadWidth;
        private ImageEntity mediaBean;

        public Holder(View itemView) {
            super(itemView);
            itemGridaImage = (ImageView) itemView.findViewById(R.id.item_grida_image);
            myProgressBar = (ProgressBar) itemView.findViewById(R.id.myProgressBar);
            flmyProgressBar = (FrameLayout) itemView.findViewById(R.id.flmyProgressBar);
            ivDel = (ImageView) itemView.findViewById(R.id.iv_del);
            ivDel.setOnClickListener(this);
            ivDel.setImageResource(MultipleChoiceConfig.getDelRes());
            ViewTreeObserver vto = itemView.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                // Runs on the first draw only and sets the cell's height to its width, making it
                // square once the grid has assigned the column width.
                public boolean onPreDraw() {
                    if (!isReadWidth) {
                        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                        lp.height = itemView.getWidth();
                        itemView.setLayoutParams(lp);
                        isReadWidth = true;
                    }
                    return true;
                }
            });
        }

        private int position;

        public void onBindData(ImageEntity mediaBean, int position) {
            this.mediaBean = mediaBean;
            if (data.size() == position) {
                ivDel.setVisibility(View.GONE);
            } else {
                ivDel.setVisibility(View.VISIBLE);
            }
            this.position = position;
            String path;
            if (mediaBean.getOriginalPath() != null && mediaBean.getOriginalPath().startsWith("http"))
                path = mediaBean.getOriginalPath();
            else
                path = "file://" + mediaBean.getOriginalPath();
            DrawableRequestBuilder<String> drawableRequestBuilder = Glide.with(itemView.getContext())
                    .load(path).placeholder(R.drawable.default_loading);
            // Decodes at 400x400 with no disk cache.
            drawableRequestBuilder.override(400, 400);
            drawableRequestBuilder.crossFade()
                    .transform(new RotateTransformation(itemView.getContext(), 0))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(itemGridaImage);
            // The overlay shows only for images that are neither finished (progress 100) nor
            // holding a URL, and only while uploading is enabled. Binding the overlay to the
            // entity lets its upload callbacks move this bar and hide it.
            if (mediaBean.getProgress() != 100 && TextUtils.isEmpty(mediaBean.getUrl()) && MultipleChoiceConfig.isUpload()) {
                myProgressBar.setProgress(mediaBean.getProgress());
                mediaBean.setProgressRootView(flmyProgressBar);
                flmyProgressBar.setVisibility(View.VISIBLE);
            } else {
                flmyProgressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Calls the global uploader's onStop before the image is removed.
            mediaBean.stopUpload();
            data.remove(getAdapterPosition());
            notifyItemRemoved(getAdapterPosition());
            // Going from full to one below the limit brings back the add tile at the end. With
            // maxCount 3, removing one of three images leaves 2, so a tile is inserted at position
            // 2.
            if (data.size() == maxCount - 1)
                notifyItemInserted(data.size());
        }
    }

    class HolderAdd extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The add tile uses 10dp padding and the add-photo drawable.
         */
        ImageView imageView;

        public HolderAdd(View itemView) {
            super(itemView);
            ViewTreeObserver vto = itemView.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public boolean onPreDraw() {
                    if (!isReadWidth) {
                        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
                        lp.height = itemView.getWidth();
                        itemView.setLayoutParams(lp);
                        isReadWidth = true;
                    }
                    return true;
                }
            });
            int p = dip2px(itemView.getContext(), 10);
            imageView = (ImageView) itemView;
            imageView.setPadding(p, p, p, p);
            imageView.setImageResource(R.drawable.bg_addphoto);
            imageView.setOnClickListener(this);
        }

        /**
         * Holds the remote images kept across a gallery pick. It is cleared on each tap.
         */
        List list = new ArrayList();

        @Override
        public void onClick(View v) {
            list.clear();
            List selected = new ArrayList(data);
            // Walks backwards so that removing from selected does not shift the indices still to
            // be visited.
            for (int i = selected.size() - 1; i >= 0; i--) {
                ImageEntity imagee = (ImageEntity) selected.get(i);
                // Local images carry their uploaded URL in the title field through the gallery, so
                // it can be restored when the result comes back. Remote images are pulled out of
                // the preselection and kept aside.
                if (TextUtils.isEmpty(imagee.getOriginalPath()) || !imagee.getOriginalPath().startsWith("http")) {
                    imagee.setTitle(imagee.getUrl());
                } else {
                    list.add(imagee);
                    selected.remove(i);
                }
            }
            // The gallery may pick only as many images as the limit leaves after the kept remote
            // ones. With maxCount 3 and one remote image, up to 2 can be picked.
            RxGalleryFinal.with(v.getContext()).image().multiple()
                    .crop()
                    .cropMaxBitmapSize(MultipleChoiceConfig.FILE_MAX_SIZE)
                    .maxSize(maxCount - list.size())
                    .selected(selected)
                    .cropOvalDimmedLayer(true)
                    .imageLoader(ImageLoaderType.GLIDE)
                    .subscribe(new RxBusResultSubscriber<ImageMultipleResultEvent>() {
                        @Override
                        protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                            // Data is rebuilt from the kept remote images followed by the gallery
                            // result.
                            data.clear();
                            data.addAll(list);
                            for (MediaBean mediaBean : imageMultipleResultEvent.getResult()) {
                                // Results that are not already ImageEntity are copied field by
                                // field into a new one.
                                if (!(mediaBean instanceof ImageEntity)) {
                                    ImageEntity imageEntity = new ImageEntity();
                                    imageEntity.setId(mediaBean.getId());
                                    imageEntity.setTitle(mediaBean.getTitle());
                                    // A title that starts with http is the URL stashed earlier, so
                                    // setting it as url makes upload() skip the image.
                                    if (!TextUtils.isEmpty(imageEntity.getTitle()) && imageEntity.getTitle().startsWith("http")) {
                                        imageEntity.setUrl(imageEntity.getTitle());
                                    }
                                    imageEntity.setOriginalPath(mediaBean.getOriginalPath());
                                    imageEntity.setCreateDate(mediaBean.getCreateDate());
                                    imageEntity.setModifiedDate(mediaBean.getModifiedDate());
                                    imageEntity.setMimeType(mediaBean.getMimeType());
                                    imageEntity.setWidth(mediaBean.getWidth());
                                    imageEntity.setHeight(mediaBean.getHeight());
                                    imageEntity.setLatitude(mediaBean.getLatitude());
                                    imageEntity.setLongitude(mediaBean.getLongitude());
                                    imageEntity.setOrientation(mediaBean.getOrientation());
                                    imageEntity.setLength(mediaBean.getLength());
                                    imageEntity.setBucketId(mediaBean.getBucketId());
                                    imageEntity.setBucketDisplayName(mediaBean.getBucketDisplayName());
                                    imageEntity.setThumbnailSmallPath(mediaBean.getThumbnailSmallPath());
                                    imageEntity.setThumbnailBigPath(mediaBean.getThumbnailBigPath());
                                    // Uploads are started only for copies that still lack a url.
                                    imageEntity.upload();
                                    data.add(imageEntity);
                                }
                            }
                            notifyDataSetChanged();
                        }
                    })
                    .openGallery();
        }
    }

}
