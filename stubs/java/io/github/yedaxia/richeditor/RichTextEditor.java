package io.github.yedaxia.richeditor;

import android.content.Context;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the richeditor library's RichTextEditor (no registry serves it): a scrolling
 * column of text blocks and image or video blocks. Images and a video go in after the text block
 * being edited, with a new text block after them; links go into that text at the cursor.
 * getHtmlContent gives the blocks as HTML: text as paragraphs with links as anchors, images as
 * img tags of their uploaded URL, a video as the marker "#video tag#".
 */
public class RichTextEditor extends ScrollView {
    private static final String VIDEO_TAG = "#video tag#";

    private final LinearLayout blocks;
    /** What each image block stands for (its URL or the video marker); the view tags are the image loader's. */
    private final Map<View, String> sources = new HashMap<>();
    private EditText current;
    private IImageLoader imageLoader;

    public RichTextEditor(Context context) {
        this(context, null);
    }

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        blocks = new LinearLayout(context);
        blocks.setOrientation(LinearLayout.VERTICAL);
        addView(blocks, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        current = addTextBlock(0);
    }

    public void setImageLoader(IImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** Shows the local picture and keeps the URL it was uploaded to for the HTML. */
    public void insertImage(Uri localUri, String url) {
        ImageView image = addMediaBlock();
        sources.put(image, url);
        if (imageLoader != null) {
            imageLoader.loadIntoImageView(image, localUri);
        }
    }

    public void insertVideo(String videoPath) {
        ImageView image = addMediaBlock();
        sources.put(image, VIDEO_TAG);
        image.setImageBitmap(ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND));
    }

    public void insertHyperlink(String text, String link) {
        SpannableString anchor = new SpannableString(text);
        anchor.setSpan(new URLSpan(link), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Editable editable = current.getText();
        int at = Math.max(current.getSelectionStart(), 0);
        editable.insert(at, anchor);
    }

    public String getHtmlContent() {
        StringBuilder html = new StringBuilder();
        for (int i = 0; i < blocks.getChildCount(); i++) {
            View block = blocks.getChildAt(i);
            if (block instanceof EditText) {
                Editable text = ((EditText) block).getText();
                if (!TextUtils.isEmpty(text)) {
                    html.append(Html.toHtml(text));
                }
            } else if (VIDEO_TAG.equals(sources.get(block))) {
                html.append("<p>").append(VIDEO_TAG).append("</p>");
            } else {
                html.append("<img src=\"").append(TextUtils.htmlEncode(String.valueOf(sources.get(block)))).append("\"/>");
            }
        }
        return html.toString();
    }

    private ImageView addMediaBlock() {
        int at = blocks.indexOfChild(current) + 1;
        ImageView image = new ImageView(getContext());
        image.setAdjustViewBounds(true);
        blocks.addView(image, at, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        current = addTextBlock(at + 1);
        current.requestFocus();
        return image;
    }

    private EditText addTextBlock(int at) {
        final EditText text = new EditText(getContext());
        text.setBackground(null);
        text.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    current = text;
                }
            }
        });
        blocks.addView(text, at, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }
}
