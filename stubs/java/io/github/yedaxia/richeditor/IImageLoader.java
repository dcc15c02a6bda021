package io.github.yedaxia.richeditor;

import android.net.Uri;
import android.widget.ImageView;

/**
 * Stand-in for the richeditor library's image loader hook (no registry serves the library): the
 * app loads an inserted image into the editor's ImageView, from a URL or a local Uri.
 */
public interface IImageLoader {

    void loadIntoImageView(ImageView imageView, String source);

    void loadIntoImageView(ImageView imageView, Uri source);
}
