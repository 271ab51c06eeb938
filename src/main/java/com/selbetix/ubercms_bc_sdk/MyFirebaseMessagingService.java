/*
 * Receives Firebase Cloud Messaging pushes and turns each data payload into a high-importance
 * notification that opens ConfirmationScreen, passing the payload's pushMessage and data values as
 * the msg and ref extras. The payload map is serialized to JSON, and its title and msg keys, when
 * present, replace the default title and body. A static audio queue shares audioList, mPlayer and
 * lastPlayAudio across the process: playAudio plays one clip and, when it ends, releases the
 * player and asks nextAudio for the entry after the last one played.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final int DND_REQUEST = 1;
    private static final String TAG = "MyFcmListenerService";

    /**
     * Public and static, so the whole process has one sound queue; playAudio's chain reads it and
     * clears it when the chain ends.
     */
    public static ArrayList<Integer> audioList = new ArrayList<>();
    private static MediaPlayer mPlayer;
    /**
     * Id of the clip most recently started; nextAudio searches audioList for it.
     */
    private static int lastPlayAudio;

    private NotificationManager notifManager;
    private int audioId;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Log the sender's information
        Utils.logD("From: " + remoteMessage.getFrom());

        // Check if the message contains a data payload
        if (remoteMessage.getData().size() > 0) {
            Utils.logD("Message data payload: " + remoteMessage.getData());

            // Display a notification with the data payload content
            sendNotification(new JSONObject(remoteMessage.getData()).toString(), this,remoteMessage.getData());
        }

        // Check if the message contains a notification payload
        if (remoteMessage.getNotification() != null) {
            // Log the notification body
            Utils.logD("Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }


    /**
     * Defaults are the title "Payments" and the raw JSON as body. The title is read first, so a
     * payload with title but no msg keeps the new title and falls back to pushMessage, or to the
     * raw JSON when that key is absent.
     */
    private void sendNotification(String rsp, Context context, Map<String,String> dataMap) {
        String title;
        long when;
        String msg;
        Utils.logD("rsp" +rsp);
        title="Payments";
        msg=rsp;
        when = System.currentTimeMillis();


        Intent notificationIntent = new Intent(this, ConfirmationScreen.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.putExtra("msg", dataMap.get("pushMessage"));
        notificationIntent.putExtra("ref", dataMap.get("data"));

        try {
            JSONObject rspObj = new JSONObject(rsp);

            title = rspObj.getString("title");
            msg = rspObj.getString("msg");
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } catch (JSONException e) {
            e.printStackTrace();
            msg = dataMap.containsKey("pushMessage")?dataMap.get("pushMessage"):msg;
        }
        // Request code 0 together with notify id 0 means each new push replaces the previous
        // notification. FLAG_UPDATE_CURRENT gives the tap intent the new push's extras.
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (notifManager == null) {
            notifManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // The channel is created once, named after the title of the first notification that needed
        // it; later titles do not rename it.
        if (notifManager.getNotificationChannel("mychannel") == null) {
            NotificationChannel mChannel;
            mChannel = new NotificationChannel("mychannel", title, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableVibration(false);

            notifManager.createNotificationChannel(mChannel);
        }

        Notification notification =
                new NotificationCompat.Builder(context, "mychannel")
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setContentIntent(intent)
                        .setSound(defaultSoundUri)
                        .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher_background))
                        .setWhen(when)
                        .setSmallIcon(R.drawable.progress_logo)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .build();
        // DEFAULT_ALL applies the system default sound, vibration and lights; FLAG_AUTO_CANCEL
        // removes the notification once it is tapped.
        notification.defaults = Notification.DEFAULT_ALL;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        NotificationManager nm = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(0, notification);
    }

    /**
     * Plays soundId and then chains through audioList: after each clip the player is released
     * before the next starts, and the chain ends, clearing the list, when there is no next entry
     * or it repeats the clip just played. Example: list [5, 5] starting at 5 plays once, since the
     * next entry is again 5.
     */
    private static void playAudio(Context context, int soundId) {
        try {
            Utils.logD("play audio");
            lastPlayAudio = soundId;
            mPlayer = MediaPlayer.create(context, soundId);
            mPlayer.setVolume(100, 100);
            Utils.logD("set volume");
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    releasePlayer();
                    int nextAudioId = nextAudio();
                    if (nextAudioId != -1 && lastPlayAudio != nextAudioId) {
                        playAudio(context, nextAudioId);
                    } else {
                        audioList.clear();
                    }
                }
            });
            mPlayer.start();

        } catch (Exception e) {
            Utils.logD("Audio exception : " + e.toString());
        }

    }
    /**
     * Does nothing when no player exists; nulling the field makes a second call a no-op.
     */
    public static void releasePlayer() {
        try {

            if (mPlayer != null) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
        } catch (Exception e) {
            Utils.logD("Audio Release exception : " + e.toString());
        }
    }
    /**
     * Finds the first entry equal to lastPlayAudio and returns the one after it, or -1. Example:
     * [5, 7, 9] with last 7 returns 9; with last 9, or a value not in the list, the index reaches
     * the list size, get throws, and -1 is returned.
     */
    public static int nextAudio() {
        int index = 0;
        //loop until find it.
        for (Integer currentSongPath : audioList) {
            if (lastPlayAudio == currentSongPath) {
                //important this gives the next song.
                index++;
                break;
            }
            index++;
        }
        try {
            index = audioList.get(index);
            return index;
        } catch (Exception ex) {
            return -1;
        }

    }
}
