/*
 * Keeps the image setup for the whole process in one eagerly created instance: the application
 * context, the ILoader doing the work, and default placeholder and error images. Setup order
 * matters. init must come before loader, which passes the stored context to the new loader's init.
 * The defaults must be set before with(), since each ImageConfig copies them when it is built.
 */
package com.cyvarix.taoli.fx.imageloader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Entry point of image loading. Set up once from the Application:
 * {@code ImageLoader.get().init(app).loader(GlideLoader.class).error(..).placeholder(..)}; then
 * {@code ImageLoader.with(fragment or activity).load(..)...into(imageView)} hands each request to
 * the chosen {@link ILoader}.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private Context context;
    private ILoader loader;
    private Integer placeholder;
    private Integer error;

    private ImageLoader() {
    }

    public static ImageLoader get() {
        return INSTANCE;
    }

    public ImageLoader init(@NonNull Context context) {
        // Stores the application context instead of the passed one, so the static instance does
        // not keep an Activity alive.
        this.context = context.getApplicationContext();
        return this;
    }

    /**
     * Creates the loader from its class (public no-argument constructor) and initializes it.
     */
    public ImageLoader loader(@NonNull Class<? extends ILoader> loaderClass) {
        try {
            ILoader created = loaderClass.newInstance();
            // The field is assigned only after init succeeds, so a failing init leaves the
            // previous loader in place.
            created.init(context);
            this.loader = created;
        } catch (IllegalAccessException | InstantiationException e) {
            throw new IllegalArgumentException("cannot create image loader " + loaderClass, e);
        }
        return this;
    }

    /**
     * Default error image of every request.
     */
    public ImageLoader error(@DrawableRes int error) {
        this.error = error;
        return this;
    }

    /**
     * Default placeholder of every request.
     */
    public ImageLoader placeholder(@DrawableRes int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public ILoader getLoader() {
        return loader;
    }

    Integer getPlaceholder() {
        return placeholder;
    }

    Integer getError() {
        return error;
    }

    void load(@NonNull ImageConfig config) {
        if (loader == null) {
            throw new IllegalStateException("ImageLoader.get().init(context).loader(..) was not called");
        }
        loader.load(config);
    }

    public static ImageConfig with(@NonNull Activity activity) {
        return new ImageConfig(activity, WithObjType.ACTIVITY);
    }

    /**
     * The overload is chosen at compile time: a FragmentActivity passed as a FragmentActivity gets
     * FRAGMENT_ACTIVITY, but the same object typed as Activity goes to the overload above and gets
     * ACTIVITY.
     */
    public static ImageConfig with(@NonNull FragmentActivity activity) {
        return new ImageConfig(activity, WithObjType.FRAGMENT_ACTIVITY);
    }

    public static ImageConfig with(@NonNull Fragment fragment) {
        return new ImageConfig(fragment, WithObjType.FRAGMENT);
    }
}
