/*
 * Turns Firebase push messages into system notifications and passes refreshed push tokens to
 * Metrix. onMessageReceived first lets MetrixNotification claim a message and drops it unless it
 * has a title or body. It then makes sure the channel exists and picks the tap action from the
 * data map: an open_link uri opens MainActivity or an outside viewer, and anything else deep-links
 * to the start destination built by startGraph. An optional image is fetched as the large icon
 * before posting.
 */
package com.pelnomex.app

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.navigation.SplashRoute
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ir.dorravo.Metrix
import ir.dorravo.notification.MetrixNotification
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Random

class PelnomexFirebaseService : FirebaseMessagingService() {
    private var notificationManager: NotificationManager? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The push SDK's own messages (courier "metrix") are the SDK's to show.
        if (MetrixNotification.onMessageReceived(remoteMessage)) return
        // The safe call gives null when there is no notification payload, and null != false is
        // true, so data-only messages return here; with a payload, it returns only when both title
        // and body are null.
        if (remoteMessage.notification?.run { title == null && body == null } != false) return
        val notification = remoteMessage.notification
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// Create Channel
            val channel =
                NotificationChannel(
                    getString(R.string.pelnomexNotificationChannelId),
                    getString(R.string.app_name_fa),
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            channel.description = getString(R.string.app_name_fa)
            channel.enableLights(true)
            channel.enableVibration(true)
            channel.setShowBadge(true)

            // Creating a channel whose id already exists does not reset the user's settings for
            // it, so this runs on every message.
            notificationManager?.createNotificationChannel(channel)
        }
        // Parsing data
        val data = remoteMessage.data
        val action = data["action"]
        val param = data["param"]
        val url = data["uri"]
        val image = data["image"]

        val pendingIntent = if (action == "open_link" && !url.isNullOrEmpty()) {
            val newIntent: Intent
            val flags: Int
            // The prefix match is case-sensitive. A "pelnomex" uri clears the task and reopens
            // MainActivity with the uri as data. Any other uri is handed to whichever app handles
            // ACTION_VIEW.
            val isInternal = url.startsWith("pelnomex", false)
            if (isInternal) {
                newIntent = Intent(this, MainActivity::class.java)
                newIntent.data = Uri.parse(url)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            } else {
                newIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                newIntent.data = Uri.parse(url)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            newIntent.flags = flags
            // From API 31 a mutability flag must be given or getActivity throws. With request code
            // 0, intents equal by action, data and component share one PendingIntent.
            PendingIntent.getActivity(
                applicationContext, 0, newIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
        } else {
            // The graph only supplies the start destination id, which is wrapped into a
            // PendingIntent launching MainActivity with empty arguments.
            val graph = startGraph()
            NavDeepLinkBuilder(this)
                .setComponentName(MainActivity::class.java)
                .setGraph(graph)
                .setDestination(graph.startDestinationId)
                .setArguments(Bundle())
                .createPendingIntent()
        }
        // On API 26 and above the channel's sound applies instead.
        val notificationSound: Uri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, getString(R.string.pelnomexNotificationChannelId))
                .setSmallIcon(R.drawable.ic_pelnomex_notification)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setContentIntent(pendingIntent)
        if (!image.isNullOrEmpty()) {
            // The download blocks this call. Any failure, including a non-HTTP url failing the
            // cast, leaves the bitmap null, as does undecodable data, and then no large icon
            // shows.
            val myBitmap = try {
                val url = URL(image)
                val connection: HttpURLConnection? = url.openConnection() as HttpURLConnection
                try {
                    connection?.doInput = true
                    connection?.connect()
                    val input: InputStream = connection!!.inputStream
                    input.use { BitmapFactory.decodeStream(it) }
                } finally {
                    // Runs even when decoding throws, so the connection is released before the
                    // outer catch.
                    connection?.disconnect()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            notificationBuilder.setLargeIcon(myBitmap)
        }
        // Each part is set only when present; the early return above ensures at least one is.
        notification?.title?.let { notificationBuilder.setContentTitle(it) }
        notification?.body?.let { notificationBuilder.setContentText(it) }

        // Notify
        val notifyId = Random().nextInt(60000)
        // A random id in 0..59999 keeps notifications from replacing each other unless two draws
        // collide.
        notificationManager?.notify(notifyId, notificationBuilder.build())

    }


    /** The app's graph as far as a notification opens it: MainActivity's start route (the splash). */
    private fun startGraph(): NavGraph {
        // ComposeNavigator must be registered before createGraph, because composable destinations
        // need it from this provider.
        val navController = NavHostController(this)
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        return navController.createGraph(startDestination = SplashRoute.INSTANCE) {
            composable<SplashRoute> { }
        }
    }

    /**
     * On each token refresh, Metrix gets the new token and the device subscribes to the public
     * topic again.
     */
    override fun onNewToken(token: String) {
        Metrix.setPushToken(token)
        FirebaseMessaging.getInstance().subscribeToTopic("public")
    }
}
