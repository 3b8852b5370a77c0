/*
 * Turns an ImageConfig into one Glide request and starts it. load gets a builder from
 * getRequestBuilder, which picks the Glide.with overload from the context type, optionally narrows
 * the result type with as, then passes the source through the matching load overload. A null at
 * any of these steps makes load do nothing. Options are then applied one after another, and the
 * request goes into the target view. The context stored by init is used only by the pause, resume,
 * cache and memory methods, so init must run before those.
 */
package com.cyvarix.taoli.fx.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class GlideLoader implements ILoader {

    /**
     * Set by init and used for Glide.with and Glide.get in the maintenance methods; load never
     * reads it.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void load(ImageConfig config) {
        // Null when the context type, product type or source type matched no case; the load is
        // then dropped without an error.
        RequestBuilder requestBuilder = getRequestBuilder(config);
        if (requestBuilder == null) {
            return;
        }
        // The thumbnail is a second request built from the same config and shrunk by the thumbnail
        // factor. It receives only its own size, not the options set below.
        if (config.getThumbnail() != null) {
            thumbnail(requestBuilder, config);
        }
        // Both width and height must be set. With only one of them, Glide keeps sizing from the
        // target view.
        if (config.getWidth() != null && config.getHeight() != null) {
            requestBuilder.override(config.getWidth(), config.getHeight());
        }
        if (config.getPlaceholder() != null) {
            requestBuilder.placeholder(config.getPlaceholder());
        }
        if (config.getError() != null) {
            requestBuilder.error(config.getError());
        }
        // Maps this package's Priority onto Glide's. A value with no case leaves Glide's default
        // priority.
        if (config.getPriority() != null) {
            switch (config.getPriority()) {
                case IMMEDIATE:
                    requestBuilder.priority(com.bumptech.glide.Priority.IMMEDIATE);
                    break;
                case HIGH:
                    requestBuilder.priority(com.bumptech.glide.Priority.HIGH);
                    break;
                case NORMAL:
                    requestBuilder.priority(com.bumptech.glide.Priority.NORMAL);
                    break;
                case LOW:
                    requestBuilder.priority(com.bumptech.glide.Priority.LOW);
                    break;
            }
        }
        // Runs every time, so transform is called even when no option was set and the array is
        // empty.
        transform(requestBuilder, config);

        // getStartAnimation returns a Boolean, so the null check avoids unboxing null. The fade
        // factory gets 3000 as its duration in milliseconds, with cross-fading turned off.
        if (config.getStartAnimation() != null && config.getStartAnimation()) {
            requestBuilder.transition(DrawableTransitionOptions.withCrossFade(new DrawableCrossFadeFactory.Builder(3000).setCrossFadeEnabled(false).build()));
        }

        //跳过内存缓存
        if (config.getSkipMemoryCache() != null && config.getSkipMemoryCache()) {
            // This line is reached only when the flag is true, so it always passes true; otherwise
            // Glide's default applies.
            requestBuilder.skipMemoryCache(config.getSkipMemoryCache());
        }

        //缓存策略
        if (config.getDiskCacheStrategy() != null) {
            // SOURCE and RESULT both map to Glide's RESOURCE strategy, so the two behave the same.
            switch (config.getDiskCacheStrategy()) {
                case NONE:
                    requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE);
                    break;
                case SOURCE:
                    requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
                    break;
                case RESULT:
                    requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE);
                    break;
                case ALL:
                    requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                    break;
            }
        }

        // The target must be an ImageView; any other type fails this cast.
        requestBuilder.into((ImageView) config.getTarget());
    }

    /**
     * The order of the chain matters: with picks the lifecycle owner, as fixes the decoded type
     * and load attaches the source. When a product type is set but as returns null, load returns
     * null too.
     */
    private RequestBuilder getRequestBuilder(ImageConfig config) {
        RequestManager requestManager = with(config);
        if (requestManager == null) {
            return null;
        }

        if (config.getProductType() != null) {
            RequestBuilder requestBuilder = as(requestManager, config);
            return load(requestBuilder, config);
        }

        return load(requestManager, config);
    }

    /**
     * Collects at most one scale transformation, then rounded corners, then blur, and applies them
     * together in that list order. CENTER is handled the same as FIT_CENTER.
     */
    private void transform(RequestBuilder<?> requestBuilder, ImageConfig config) {
        List<Transformation> transformations = new ArrayList<>();
        if (config.getScaleType() != null) {
            switch (config.getScaleType()) {
                case CENTER_CROP:
                    transformations.add(new CenterCrop());
                    break;
                case CENTER_INSIDE:
                    transformations.add(new CenterInside());
                    break;
                case FIT_CENTER:
                case CENTER:
                    transformations.add(new FitCenter());
                    break;
                case CIRCLE_CROP:
                    transformations.add(new CircleCrop());
                    break;
            }
        }
        if (config.getRadius() != null) {
            transformations.add(new RoundedCorners(config.getRadius()));
        }
        if (config.getBlur() != null) {
            // The blur constructor depends on which values exist: radius and sampling, radius
            // only, or the library defaults. Any non-null getBlur value turns blur on.
            if (config.getBlurRadius() != null && config.getSampling() != null) {
                transformations.add(new BlurTransformation(config.getBlurRadius(), config.getSampling()));
            } else if (config.getBlurRadius() != null) {
                transformations.add(new BlurTransformation(config.getBlurRadius()));
            } else {
                transformations.add(new BlurTransformation());
            }
        }
        requestBuilder.transform(transformations.toArray(new Transformation[transformations.size()]));
    }

    /**
     * Thumbnail size is the full size times the factor, truncated; 400 by 300 with factor 0.25
     * gives 100 by 75. Without an explicit width and height, the target view's current width and
     * height are scaled instead.
     */
    private void thumbnail(RequestBuilder requestBuilder, ImageConfig config) {
        RequestBuilder thumRequestBuilder = getRequestBuilder(config);
        if (thumRequestBuilder == null) {
            return;
        }
        int width;
        int height;
        if (config.getWidth() != null && config.getHeight() != null) {
            width = (int) (config.getWidth() * config.getThumbnail());
            height = (int) (config.getHeight() * config.getThumbnail());
        } else {
            View view = (View) config.getTarget();
            width = (int) (view.getWidth() * config.getThumbnail());
            height = (int) (view.getHeight() * config.getThumbnail());
        }
        thumRequestBuilder.override(width, height);
        requestBuilder.thumbnail(thumRequestBuilder);
    }

    /**
     * Used after as has fixed the result type. The source is cast according to sourceType, so a
     * source of another class throws ClassCastException, and an unmatched type returns null.
     */
    private RequestBuilder load(RequestBuilder<?> requestBuilder, ImageConfig config) {
        if (requestBuilder == null) {
            return null;
        }
        Object source = config.getSource();
        switch (config.getSourceType()) {
            case STRING:
                return requestBuilder.load((String) source);
            case BITMAP:
                return requestBuilder.load((Bitmap) source);
            case DRAWABLE:
                return requestBuilder.load((Drawable) source);
            case FILE:
                return requestBuilder.load((File) source);
            case RES_ID:
                return requestBuilder.load((Integer) source);
            case URI:
                return requestBuilder.load((URI) source);
            case BYTE_ARRAY:
                return requestBuilder.load((byte[]) source);
        }
        return null;
    }

    /**
     * Used when no product type is set, so Glide's default Drawable result from
     * RequestManager.load applies. The casting rules are the same as in the overload above.
     */
    private RequestBuilder load(RequestManager requestManager, ImageConfig config) {
        if (requestManager == null) {
            return null;
        }
        Object source = config.getSource();
        switch (config.getSourceType()) {
            case STRING:
                return requestManager.load((String) source);
            case BITMAP:
                return requestManager.load((Bitmap) source);
            case DRAWABLE:
                return requestManager.load((Drawable) source);
            case FILE:
                return requestManager.load((File) source);
            case RES_ID:
                return requestManager.load((Integer) source);
            case URI:
                return requestManager.load((URI) source);
            case BYTE_ARRAY:
                return requestManager.load((byte[]) source);
        }
        return null;
    }

    /**
     * The object given to Glide.with decides whose lifecycle pauses and cancels the request.
     * getWithObj must be of the class named by the context type, and an unknown type returns null.
     */
    private RequestManager with(ImageConfig config) {
        if (config.getContextType() == WithObjType.CONTEXT) {
            return Glide.with(((Context) config.getWithObj()));
        } else if (config.getContextType() == WithObjType.FRAGMENT_ACTIVITY) {
            return Glide.with((FragmentActivity) config.getWithObj());
        } else if (config.getContextType() == WithObjType.ACTIVITY) {
            return Glide.with((Activity) config.getWithObj());
        } else if (config.getContextType() == WithObjType.FRAGMENT) {
            return Glide.with((Fragment) config.getWithObj());
        } else if (config.getContextType() == WithObjType.VIEW) {
            return Glide.with((View) config.getWithObj());
        }
        return null;
    }

    /**
     * A product type with no case leaves the builder null, and getRequestBuilder passes that null
     * on.
     */
    private RequestBuilder<?> as(RequestManager requestManager, ImageConfig config) {
        RequestBuilder<?> requestBuilder = null;
        switch (config.getProductType()) {
            case BITMAP:
                requestBuilder = requestManager.asBitmap();
                break;
            case DRAWABLE:
                requestBuilder = requestManager.asDrawable();
                break;
            case FILE:
                requestBuilder = requestManager.asFile();
                break;
            case GIF:
                requestBuilder = requestManager.asGif();
                break;
            default:
                break;
        }
        return requestBuilder;
    }

    /**
     * Pauses requests for the manager of the init context and its child managers; resume undoes
     * this.
     */
    @Override
    public void pause() {
        // 暂停加载
        Glide.with(context).pauseAllRequestsRecursive();
    }

    @Override
    public void resume() {
        //  重新加载
        Glide.with(context).resumeRequestsRecursive();
    }

    /**
     * Glide requires this call on a background thread and throws on the main thread.
     */
    @Override
    public void clearDiskCache() {
        Glide.get(context).clearDiskCache();
    }

    /**
     * Cancels any request loading into the given view and frees its resource; it does not empty
     * the shared memory cache.
     */
    @Override
    public void clearMemory(View imageView) {
        Glide.with(context).clear(imageView);
    }

    /**
     * Glide requires this call on the main thread.
     */
    @Override
    public void clearMemory() {
        Glide.get(context).clearMemory();
    }

    /**
     * Forwards the system trim level so Glide can shrink its memory cache and pools.
     */
    @Override
    public void onTrimMemory(int level) {
        Glide.get(context).onTrimMemory(level);
    }

    @Override
    public void onLowMemory() {
        Glide.get(context).onLowMemory();
    }
}
