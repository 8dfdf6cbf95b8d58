package com.garvoRa.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.garvoRa.R
import com.garvoRa.domain.feature.auth.useCase.InsertNotificationLocallyUseCase
import com.garvoRa.domain.model.NotificationItem
import com.garvoRa.features.applinks.AppLinksActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import unnamed.AppChecks
import unnamed.ApplicationDataStoreRepository
import unnamed.DataStoreKeys
import unnamed.Logger
import unnamed.NotificationInfo
import unnamed.Resource
import unnamed.isNotNull

/**
 * Receives FCM data messages, stores and shows "text" ones as system notifications, and saves
 * refreshed tokens.
 */
@AndroidEntryPoint
class FcmMessagingService : Hilt_FcmMessagingService() {

    @Inject
    lateinit var mApplicationDataStoreRepository: ApplicationDataStoreRepository

    @Inject
    lateinit var mInsertNotificationLocallyUseCase: InsertNotificationLocallyUseCase

    companion object {
        /**
         * Used both as the PendingIntent request code and as the notification id. Each shown
         * notification increments it so earlier ones are not replaced. It outlives the service
         * instance, which is recreated for each message, and starts again at 1 with the process.
         */
        private var notificationCounter = 1
    }

    /**
     * call this method to get notification bundle from remote message object
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Any exception while reading the payload is only logged, not propagated.
        try {
            val data: Bundle?
            Logger.e("remoteMessage ==>> $remoteMessage")
            // Copies the FCM data payload into a Bundle of strings so fields can be read by key.
            data = remoteMessage.data?.run {
                val bundle = Bundle()

                entries.forEach {

                    if (it.isNotNull()) {

                        bundle.putString(it.key, it.value)

                        Logger.e("remoteMessage ==>> ${it.key} ==>> ${it.value}")

                    }
                }

                bundle
            }

            // With no payload nothing is stored or shown.
            data?.run {
                proceedToBuildNotification(application, this)
            }

        } catch (e: Exception) {
            Logger.e("Exception Caught ==>> ${e.message.toString()}")
        }

    }

    /**
     * call this method when new fcm token generate
     * that time it will call
     */
    override fun onNewToken(newToken: String) {

        super.onNewToken(newToken)

        Logger.e("onNewToken ==>> token refreshed")

        // The write runs on GlobalScope, so this method returns before the token is persisted.
        GlobalScope.launch {

            mApplicationDataStoreRepository?.putString(DataStoreKeys.fcmTokenKey(), newToken)
        }

    }

    /**
     * call this method to build notification and show notification
     */
    private fun proceedToBuildNotification(context: Context, data: Bundle) {

        try {

            data.run {

                // Payloads with at most one key are ignored. A missing key below reads as null.
                if (!this.isEmpty() && this.keySet().size > 1) {

                    try {

                        // Keys read from the payload: notification_id, notification_type,
                        // notification_title, notification_message.
                        val notificationItem = NotificationItem().apply {
                            id = this@run.getString("notification_id")
                            type = this@run.getString("notification_type")
                            title = this@run.getString("notification_title")
                            message = this@run.getString("notification_message")
                        }

                        when {

                            // Only "text" is stored and shown. Any other or missing type is
                            // dropped without logging.
                            notificationItem.type == "text" -> {

                                // Storing runs on GlobalScope, apart from showing the
                                // notification. Exceptions thrown inside it are not caught by the
                                // surrounding try.
                                GlobalScope.launch {
                                    insertNotification(notificationItem)
                                }

                                val intent = Intent(context, AppLinksActivity::class.java).apply {

                                    action = Intent.ACTION_VIEW

                                    /** pass the notification item to the app links screen */
                                    putExtra("NotificationItem", notificationItem)

                                    /** reuse an existing activity instance instead of stacking a new one */
                                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)

                                }

                                context.showNotification(intent, notificationItem.title, notificationItem.message)

                            }

                            notificationItem.type == "image" -> {

                                /** image notifications are not displayed */

                            }

                        }
                    } catch (e: Throwable) {
                        Logger.e("Excpetion caught in proceedToBuildNotification")
                    }

                }
            }
        } catch (ex: Exception) {
            Logger.e("Excpetion caught in proceedToBuildNotification")
        }

    }

    /**
     * Saves the item locally as a NotificationInfo and logs each state of the insert.
     */
    private suspend fun insertNotification(notificationItem: NotificationItem?) {

        // A null item is not stored.
        if (notificationItem == null) return

        val notificationInfo = NotificationInfo()
        notificationInfo.title = notificationItem?.title
        notificationInfo.message = notificationItem?.message
        notificationInfo.type = notificationItem?.type
        notificationInfo.id = notificationItem?.id
        notificationInfo.isRead = false
        // Stored as unread, stamped with the local time of receipt.
        notificationInfo.createdDate = AppChecks.getCurrentTimestamp()

        // Loading is emitted before the use case's own states. Every state is only logged.
        mInsertNotificationLocallyUseCase?.loadFlow(notificationInfo)?.onStart {
            emit(Resource.Loading)
        }?.collect(FlowStateLogger)
    }

    /**
     * @Param context is the context used to build and show the notification
     * @Param intent to trigger when coming notification
     * @Param title for the notification message, the app name is used when null
     * @Param message for the notification message, nothing is shown when null or blank
     */
    private fun Context.showNotification(intent: Intent, title: String?, message: String?) {
        // A null, empty or whitespace-only message shows nothing.
        message?.run {
            /**
             * to check contain only white space or not
             */
            if (this.trim { it <= ' ' }.isNotEmpty()) {
                // The distinct request code keeps each notification's PendingIntent separate.
                // FLAG_ONE_SHOT lets it fire only once; from Android 12 a PendingIntent must say
                // whether it is mutable.
                try {
                    /**
                     * to create a pending intent for normal notification message
                     */
                    val pendingIntent = PendingIntent.getActivity(this@showNotification, notificationCounter, intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                    /**
                     * to get notificationTone
                     */
                    val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

                    /**
                     * create a notification builder object
                     */
                    val notificationBuilder = NotificationCompat.Builder(this@showNotification, "notification_channel_id").also {
                        /**
                         * set notification small icon
                         */
                        it.setSmallIcon(R.mipmap.ic_launcher)

                        /**
                         * set notification large icon
                         */
                        it.setLargeIcon(BitmapFactory.decodeResource(this@showNotification.resources, R.mipmap.ic_launcher))

                    }.setContentTitle(title ?: this@showNotification.getString(R.string.app_name))
                            .setStyle(NotificationCompat.BigTextStyle().bigText(Html.fromHtml(this@run))).setAutoCancel(true).setSound(defaultSoundUri).setContentText(Html.fromHtml(this@run)).setContentIntent(pendingIntent)


                    /**
                     *  notification manager object to show notification
                     */
                    val notificationManager = this@showNotification.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                    if (notificationManager.isNotNull()) {

                        /**
                         * to check notification version is at least android oreo
                         */
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            // From Oreo on, a notification is only shown through a channel.
                            // Creating a channel that already exists does not reset its
                            // importance, so repeating this each time is allowed.
                            notificationBuilder.setChannelId("notification_channel_id")

                            /**
                             * Here we are setting the parameters that are:-
                             * Channel ID ->passing channel id that will be find when notification created first time
                             * Channel name -> identify channel name
                             * Importance  -> here we define how the message should appear ,  here IMPORTANCE_HIGH means the alert should make sound and appear as a pop up on the screen
                             * */
                            notificationManager.createNotificationChannel(NotificationChannel("notification_channel_id", "notification_channel_name", NotificationManager.IMPORTANCE_HIGH))
                        }
                        /**
                         * to show notification
                         */
                        notificationManager.notify(notificationCounter++, notificationBuilder.build())

                    }

                } catch (e: Exception) {

                    Logger.e("Exception Caught ==>> ${e.message.toString()}")

                }
            }
        }
    }

}
