// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), which no registry serves: a picked picture.
package cn.finalteam.rxgalleryfinal.bean;

/**
 * A plain bean here, while the library's MediaBean is Parcelable, so this one can't be put into an
 * Intent or a Bundle.
 */
public class MediaBean {
    private long id;
    private String title;
    private String originalPath;
    private long createDate;
    private long modifiedDate;
    private String mimeType;
    private int width;
    private int height;
    private double latitude;
    private double longitude;
    private int orientation;
    private long length;
    private String bucketId;
    private String bucketDisplayName;
    private String thumbnailSmallPath;
    private String thumbnailBigPath;

    public long getId() { return id; }
    public void setId(long id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getOriginalPath() { return originalPath; }
    public void setOriginalPath(String originalPath) { this.originalPath = originalPath; }
    public long getCreateDate() { return createDate; }
    public void setCreateDate(long createDate) { this.createDate = createDate; }
    public long getModifiedDate() { return modifiedDate; }
    public void setModifiedDate(long modifiedDate) { this.modifiedDate = modifiedDate; }
    public String getMimeType() { return mimeType; }
    public void setMimeType(String mimeType) { this.mimeType = mimeType; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public int getOrientation() { return orientation; }
    public void setOrientation(int orientation) { this.orientation = orientation; }
    public long getLength() { return length; }
    public void setLength(long length) { this.length = length; }
    public String getBucketId() { return bucketId; }
    public void setBucketId(String bucketId) { this.bucketId = bucketId; }
    public String getBucketDisplayName() { return bucketDisplayName; }
    public void setBucketDisplayName(String bucketDisplayName) { this.bucketDisplayName = bucketDisplayName; }
    public String getThumbnailSmallPath() { return thumbnailSmallPath; }
    public void setThumbnailSmallPath(String thumbnailSmallPath) { this.thumbnailSmallPath = thumbnailSmallPath; }
    public String getThumbnailBigPath() { return thumbnailBigPath; }
    public void setThumbnailBigPath(String thumbnailBigPath) { this.thumbnailBigPath = thumbnailBigPath; }
}
