/*
 * Connects VideoPlayerActivity's eight view fields to views in its layout and releases them on
 * unbind. The constructor assigns four AppCompatButtons and four AppCompatEditTexts directly to
 * the activity's fields. unbind clears the target first and then sets the same fields to null, so
 * the binding can be released only once.
 */
package com.garvoRa.features.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoRa.R;

public final class VideoPlayerActivity_ViewBinding implements Unbinder {
  private VideoPlayerActivity target;

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target) {
    // The one-argument form searches the whole window by using the decor view as the root for
    // every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field in the description string if the id is
    // missing from the layout or its view has a different type. One missing view therefore stops
    // the binding before the later fields are set.
    target.mOpenPDFButton = Utils.findRequiredViewAsType(source, R.id.openPDFButton, "field 'mOpenPDFButton'", AppCompatButton.class);
    target.mCustomPDFButton = Utils.findRequiredViewAsType(source, R.id.customPDFButton, "field 'mCustomPDFButton'", AppCompatButton.class);
    target.mPdfUrlEditText = Utils.findRequiredViewAsType(source, R.id.pdfUrlEditText, "field 'mPdfUrlEditText'", AppCompatEditText.class);
    target.mPlayButton = Utils.findRequiredViewAsType(source, R.id.playButton, "field 'mPlayButton'", AppCompatButton.class);
    target.mCustomPlayButton = Utils.findRequiredViewAsType(source, R.id.customPlayButton, "field 'mCustomPlayButton'", AppCompatButton.class);
    target.mVideoUrlEditText = Utils.findRequiredViewAsType(source, R.id.videoUrlEditText, "field 'mVideoUrlEditText'", AppCompatEditText.class);
    target.mSubtitle1UrlEditText = Utils.findRequiredViewAsType(source, R.id.subtitle1UrlEditText, "field 'mSubtitle1UrlEditText'", AppCompatEditText.class);
    target.mSubtitle2UrlEditText = Utils.findRequiredViewAsType(source, R.id.subtitle2UrlEditText, "field 'mSubtitle2UrlEditText'", AppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPlayerActivity target = this.target;
    // A second unbind reaches this point with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is cleared here in the same order, dropping the
    // activity's references to the views.
    target.mOpenPDFButton = null;
    target.mCustomPDFButton = null;
    target.mPdfUrlEditText = null;
    target.mPlayButton = null;
    target.mCustomPlayButton = null;
    target.mVideoUrlEditText = null;
    target.mSubtitle1UrlEditText = null;
    target.mSubtitle2UrlEditText = null;
  }
}
