/*
 * Posts a local notification and plays an alert sound for each push whose intent extras carry
 * type, pushMessage and data. handleIntent reads those extras itself, clears earlier
 * notifications, then calls sendNotification to build one that opens ConfirmationScreen. Sound
 * playback runs on shared static state: a single MediaPlayer, the id of the last sound started,
 * and audioList, through which a finished sound can chain to the next entry.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.util.ArrayList;

public class MyFirebaseMessagingServiceTest extends FirebaseMessagingService {

	private static final String TAG = "FCM Service";
	private int audioId;
	private static MediaPlayer mPlayer;
	private static int count;
	/**
	 * Queue of raw sound ids that nextAudio walks; it is cleared once a chain of sounds ends.
	 */
	public static ArrayList<Integer> audioList = new ArrayList<Integer>();
	public static final int DND_REQUEST = 1;
	/**
	 * Raw id of the sound most recently started; nextAudio looks it up in audioList to find what
	 * plays next.
	 */
	private static int lastPlayAudio;

	@Override
	public void onMessageReceived(RemoteMessage message) {
		// Returns at once; push payloads are handled in handleIntent instead.
		return;
	}

	@Override
	public void handleIntent(Intent intent) {

		Utils.logD("Handle Intent method called");

		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			Object typeobj = bundle.get("type");
			Object pushMsgobj = bundle
					.get("pushMessage");
			Object dataobj = bundle.get("data");
			// All three extras must be present or the push is ignored; type must be a decimal
			// integer string, since Integer.parseInt throws on anything else.
			if (typeobj != null && pushMsgobj != null && dataobj != null) {
				int type = Integer.parseInt(typeobj.toString());
				String pushmsg = pushMsgobj.toString();
				String data = dataobj.toString();
				Utils.logD("Type:" + type);
				Utils.logD("Msg:" + pushmsg);
				Utils.logD("Data:" + data);

				// cancel notification that come from firebase based on tag
				removeFirebaseOrigianlNotificaitons();

				sendNotification(type, pushmsg, data);
			}
		}

	}

	private void removeFirebaseOrigianlNotificaitons() {
		NotificationManager mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		if (mNotificationManager == null)
			return;

		NotificationManagerCompat notificationManager = NotificationManagerCompat
				.from(getApplicationContext());
		notificationManager.cancelAll();

		StatusBarNotification notifications[] = mNotificationManager
				.getActiveNotifications();
		if (notifications != null) {
			/*
			 * This loop is used to remove ( cancel) all push
			 * notifications from firebase based on tag.
			 */
			for (StatusBarNotification statusBarNotification : notifications) {

				String tag = statusBarNotification.getTag();
				int id = statusBarNotification.getId();
				Utils.logD("FCM StatusBarNotification : tag/id: " + tag
						+ " / " + id);
				// Only tags containing FCM-Notification are cancelled; a null tag is skipped.
				if (tag != null && tag.contains("FCM-Notification")) {
					mNotificationManager.cancel(tag, id);
				}

			}
		}

	}

	private void sendNotification(int type, String pushmsg, String data) {
		playAudio(this, R.raw.alert);
		Utils.logD("type send:" + type);
		Utils.logD("msg send :" + pushmsg);
		Utils.logD("data send :" + data);

		Gson gson = new Gson();
		int icon = R.drawable.progress_logo;
		long when = System.currentTimeMillis();
		String appname = getApplicationContext()
				.getString(R.string.app_name);

		Intent intent = new Intent(getApplicationContext(),
				ConfirmationScreen.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("pushnotification", "yes");

		// Request code 0 with FLAG_UPDATE_CURRENT makes every push reuse one PendingIntent with
		// refreshed extras; FLAG_ONE_SHOT lets it fire only once.
		PendingIntent pdi = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_ONE_SHOT
						| PendingIntent.FLAG_UPDATE_CURRENT);

		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
				this, "Default").setSmallIcon(R.drawable.progress_logo)
				.setContentTitle(appname).setContentText(pushmsg)
				.setAutoCancel(true).setContentIntent(pdi);

		NotificationManager notificationManager = (NotificationManager) getSystemService(
				Context.NOTIFICATION_SERVICE);
		// Channel id must match the Default id given to the builder; creating an existing channel
		// again does not add a second one.
		NotificationChannel channel = new NotificationChannel("Default",
				"Default channel", NotificationManager.IMPORTANCE_DEFAULT);
		notificationManager.createNotificationChannel(channel);

		// Fixed id 0, so each new push replaces the previous notification instead of stacking.
		notificationManager.notify(0, notificationBuilder.build());

	}

	private static void playAudio(final Context context, int audiofile) {

		try {

			Utils.logD("play audio");

			lastPlayAudio = audiofile;
			releasePlayer();
			mPlayer = MediaPlayer.create(context, audiofile);
			mPlayer.setVolume(100, 100);

			Utils.logD("set volume");

			// When playback ends the player is freed and nextAudio picks the entry after
			// lastPlayAudio; playing goes on only if that differs from the sound just heard.
			// Otherwise the queue is cleared, as when the alert sound is not in audioList.
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {

					releasePlayer();
					int audio = nextAudio();
					if (audio != -1 && lastPlayAudio != audio) {
						playAudio(context, audio);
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
	 * Returns the entry after lastPlayAudio, or -1. Example: with [5, 7, 9] and last 7, 7 is at
	 * index 1, playIndex becomes 2 and 9 is returned; with last 9 playIndex is 3, get throws and
	 * -1 comes back; if last is absent playIndex stays -1 and get also throws.
	 */
	public static int nextAudio() {
		int playIndex = -1;
		int index = 0;
		for (Integer audio : audioList) {
			if (lastPlayAudio == audio) {
				playIndex = ++index;
				break;
			}
			index++;
		}

		try {
			int audio = audioList.get(playIndex);
			// An adjacent duplicate, such as [7, 7] after 7, also ends the chain.
			if (lastPlayAudio == audio) {
				return -1;
			} else {
				return audio;
			}
		} catch (Exception e) {
			return -1;
		}
	}
}
