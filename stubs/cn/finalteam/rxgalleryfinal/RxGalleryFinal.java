// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), which no registry serves. The device's picture
// gallery is the device's: this plain stand-in offers the image files in the device's Pictures folder and
// hands the chosen one (radio) or ones (multiple) to the subscriber. It does not crop.
package cn.finalteam.rxgalleryfinal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultSubscriber;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RxGalleryFinal {
    private final Context context;
    private boolean multiple;
    private int maxSize = 9;
    private List<? extends MediaBean> selected = new ArrayList<>();
    private RxBusResultSubscriber subscriber;

    private RxGalleryFinal(Context context) {
        this.context = context;
    }

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal(context);
    }

    public RxGalleryFinal image() {
        return this;
    }

    public RxGalleryFinal radio() {
        multiple = false;
        return this;
    }

    public RxGalleryFinal multiple() {
        multiple = true;
        return this;
    }

    public RxGalleryFinal crop() {
        return this;
    }

    public RxGalleryFinal cropMaxBitmapSize(int size) {
        return this;
    }

    public RxGalleryFinal cropOvalDimmedLayer(boolean oval) {
        return this;
    }

    public RxGalleryFinal maxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public RxGalleryFinal selected(List<? extends MediaBean> selected) {
        this.selected = selected;
        return this;
    }

    /**
     * The loader type is ignored here; the library uses it to draw the thumbnails in its picker.
     */
    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultSubscriber subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    /** the image files in the device's Pictures folder */
    public static List<File> pictures() {
        List<File> files = new ArrayList<>();
        File[] all = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (all != null) {
            for (File file : all) {
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                    files.add(file);
                }
            }
        }
        return files;
    }

    /**
     * Shows bare file names in a plain dialog, where the library opens its own picker screen over
     * the device's media store; subfolders of Pictures are not scanned, and cancelling sends
     * nothing to the subscriber.
     */
    public void openGallery() {
        final List<File> files = pictures();
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = files.get(i).getName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("选择图片");
        if (!multiple) {
            builder.setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    subscriber.onNext(new ImageRadioResultEvent(toBean(files.get(which))));
                }
            });
        } else {
            final boolean[] checked = new boolean[names.length];
            for (MediaBean bean : selected) {
                for (int i = 0; i < names.length; i++) {
                    checked[i] |= files.get(i).getAbsolutePath().equals(bean.getOriginalPath());
                }
            }
            builder.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                    checked[which] = isChecked;
                }
            }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    List<MediaBean> result = new ArrayList<>();
                    for (int i = 0; i < checked.length && result.size() < maxSize; i++) {
                        if (checked[i]) {
                            result.add(toBean(files.get(i)));
                        }
                    }
                    subscriber.onNext(new ImageMultipleResultEvent(result));
                }
            });
        }
        builder.setNegativeButton("取消", null).show();
    }

    /**
     * Width, height and orientation stay 0 and both thumbnails are the file itself, where the
     * library fills these from the media store.
     */
    private static MediaBean toBean(File file) {
        MediaBean bean = new MediaBean();
        bean.setId(file.getAbsolutePath().hashCode());
        bean.setTitle(file.getName());
        bean.setOriginalPath(file.getAbsolutePath());
        bean.setLength(file.length());
        bean.setModifiedDate(file.lastModified());
        bean.setCreateDate(file.lastModified());
        bean.setMimeType(file.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
        bean.setThumbnailSmallPath(file.getAbsolutePath());
        bean.setThumbnailBigPath(file.getAbsolutePath());
        return bean;
    }
}
