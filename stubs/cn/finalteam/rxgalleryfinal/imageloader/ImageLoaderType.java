// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), which no registry serves: only what tbfw calls.
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
