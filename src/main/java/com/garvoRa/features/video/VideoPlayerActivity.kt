/*
 * Turns a form of text fields and buttons into launches of the PDF viewer and the video players.
 * The layout is inflated, then ButterKnife fills the view fields, and only then are click
 * listeners attached. Each listener reads the typed text when tapped, so the values in effect are
 * the ones shown at that moment.
 */
package com.garvoRa.features.video

import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import butterknife.BindView
import butterknife.ButterKnife
import com.garvoRa.R
import com.garvoRa.domain.model.PdfModel
import com.garvoRa.videoPlayer.argument.PlayerParams
import com.garvoRa.videoPlayer.argument.VideoSubtitle
import com.garvoRa.videoPlayer.view.PlayerActivity
import dagger.hilt.android.AndroidEntryPoint
import unnamed.PlayerNavigator

/**
 * Test screen for the players: opens the typed PDF URL (or asset name) in the PDF viewer, and the
 * typed video URL in the lecture player (Play) or with the typed subtitles in PlayerActivity
 * (Custom Play).
 */
@AndroidEntryPoint
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {

    /**
     * These lateinit fields stay unset until ButterKnife.bind runs, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    @BindView(R.id.openPDFButton)
    lateinit var mOpenPDFButton: AppCompatButton

    @BindView(R.id.customPDFButton)
    lateinit var mCustomPDFButton: AppCompatButton

    @BindView(R.id.pdfUrlEditText)
    lateinit var mPdfUrlEditText: AppCompatEditText

    @BindView(R.id.playButton)
    lateinit var mPlayButton: AppCompatButton

    @BindView(R.id.customPlayButton)
    lateinit var mCustomPlayButton: AppCompatButton

    @BindView(R.id.videoUrlEditText)
    lateinit var mVideoUrlEditText: AppCompatEditText

    @BindView(R.id.subtitle1UrlEditText)
    lateinit var mSubtitle1UrlEditText: AppCompatEditText

    @BindView(R.id.subtitle2UrlEditText)
    lateinit var mSubtitle2UrlEditText: AppCompatEditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        // Binding must follow setContentView because it looks the views up in the inflated layout,
        // and it must come before the listeners below that touch the fields.
        ButterKnife.bind(this)

        // PdfViewerActivity reads a URL model's address from decryptedFileUrl and an asset's name from url.
        mOpenPDFButton.setOnClickListener {
            // The same typed string fills both url and decryptedFileUrl.
            val url = mPdfUrlEditText.text.toString()
            PlayerNavigator.openPdf(this, PdfModel(url = url, decryptedFileUrl = url, fromUrl = true))
        }
        mCustomPDFButton.setOnClickListener {
            PlayerNavigator.openPdf(this, PdfModel(url = mPdfUrlEditText.text.toString(), fromAsset = true))
        }
        mPlayButton.setOnClickListener {
            PlayerNavigator.openPlayer(this, PlayerParams(url = mVideoUrlEditText.text.toString()))
        }
        mCustomPlayButton.setOnClickListener {
            // Blank fields are dropped, so filling only the second field gives a one-item list
            // labelled "Subtitle 2", and leaving both blank gives an empty list.
            val subtitles = listOf(
                VideoSubtitle("Subtitle 1", mSubtitle1UrlEditText.text.toString()),
                VideoSubtitle("Subtitle 2", mSubtitle2UrlEditText.text.toString()),
            ).filter { it.url.isNotBlank() }
            // Unlike Play, this starts PlayerActivity directly through its intent factory so the
            // subtitle list can be passed.
            startActivity(PlayerActivity.newIntent(this, PlayerParams(url = mVideoUrlEditText.text.toString(), subtitles = subtitles)))
        }
    }
}
