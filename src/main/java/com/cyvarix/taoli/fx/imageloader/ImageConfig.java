/*
 * Gathers the options of one image request in boxed fields, so null can stand for an option that
 * was never set. Once into is called, the whole object goes to ImageLoader, which passes it on to
 * the configured ILoader. Setters return this so they chain, and they must all run before into,
 * because into starts the load at once. The constructor is package-private, so a request can only
 * start from ImageLoader.with.
 */
package com.cyvarix.taoli.fx.imageloader;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

/**
 * One image request, built fluently from {@link ImageLoader#with} and run by {@link #into}. Unset
 * options are null and leave the loader's defaults; placeholder and error start from the values
 * given to {@link ImageLoader#placeholder} and {@link ImageLoader#error}, and -1 turns them off.
 */
public class ImageConfig {

    /**
     * The Activity, FragmentActivity or Fragment given to ImageLoader.with; contextType records
     * which of the three it is.
     */
    private final Object withObj;
    private final WithObjType contextType;
    private Object source;
    private SourceType sourceType;
    private ProductType productType;
    private Object target;
    private Integer width;
    private Integer height;
    private Float thumbnail;
    private Integer placeholder;
    private Integer error;
    private Priority priority;
    private ScaleType scaleType;
    private Integer radius;
    private Boolean blur;
    private Integer blurRadius;
    private Integer sampling;
    private Boolean startAnimation;
    private Boolean skipMemoryCache;
    private DiskCacheStrategy diskCacheStrategy;

    /**
     * Reads the loader's default placeholder and error at this moment, so defaults changed after
     * with() do not reach this request; both stay null if no default was set.
     */
    ImageConfig(@NonNull Object withObj, @NonNull WithObjType contextType) {
        this.withObj = withObj;
        this.contextType = contextType;
        this.placeholder = ImageLoader.get().getPlaceholder();
        this.error = ImageLoader.get().getError();
    }

    /**
     * Each load overload replaces both source and sourceType, so only the last call counts;
     * sourceType tells the loader how to read the untyped source, e.g. RES_ID means source holds a
     * boxed Integer.
     */
    public ImageConfig load(String url) {
        this.source = url;
        this.sourceType = SourceType.STRING;
        return this;
    }

    public ImageConfig load(@DrawableRes int resId) {
        this.source = resId;
        this.sourceType = SourceType.RES_ID;
        return this;
    }

    /**
     * The same size for width and height.
     */
    public ImageConfig override(int size) {
        return override(size, size);
    }

    public ImageConfig override(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageConfig placeholder(@DrawableRes int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public ImageConfig error(@DrawableRes int error) {
        this.error = error;
        return this;
    }

    /**
     * Rounded corners, in pixels.
     */
    public ImageConfig radius(int radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Records the target and then forwards this config; ImageLoader.load throws
     * IllegalStateException if no loader was set up.
     */
    public void into(@NonNull ImageView imageView) {
        this.target = imageView;
        ImageLoader.get().load(this);
    }

    /**
     * These accessors expose the options to the loader; a null result means the option was not
     * set.
     */
    public Object getWithObj() {
        return withObj;
    }

    public WithObjType getContextType() {
        return contextType;
    }

    public Object getSource() {
        return source;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public ProductType getProductType() {
        return productType;
    }

    public Object getTarget() {
        return target;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public Float getThumbnail() {
        return thumbnail;
    }

    public Integer getPlaceholder() {
        return placeholder;
    }

    public Integer getError() {
        return error;
    }

    public Priority getPriority() {
        return priority;
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public Integer getRadius() {
        return radius;
    }

    public Boolean getBlur() {
        return blur;
    }

    public Integer getBlurRadius() {
        return blurRadius;
    }

    public Integer getSampling() {
        return sampling;
    }

    public Boolean getStartAnimation() {
        return startAnimation;
    }

    public Boolean getSkipMemoryCache() {
        return skipMemoryCache;
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return diskCacheStrategy;
    }
}
