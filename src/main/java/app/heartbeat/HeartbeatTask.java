/*
 * Performs one heartbeat storage operation for a HeartbeatStore when run as a Callable. Both
 * branches lock the store and then its storage binder, in that order, so two tasks on one store
 * run one at a time and never take the locks in opposite orders.
 */
package app.heartbeat;

import app.parental.ui.ParentalListLambda;

import android.util.Base64OutputStream;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import library.version.LibraryVersionSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatTask implements Callable
{

	public final int type;

	public final HeartbeatStore store;

	public HeartbeatTask(HeartbeatStore store, int type)
	{
		this.type = type;
		this.store = store;
	}

	// Type 0 encodes the stored heartbeats; any other type records one for the current time.
	@Override
	public final Object call() throws IOException, JSONException
	{
		int type = this.type;
		HeartbeatStore storage = this.store;

		switch (type)
		{
			case 0:
			{
				synchronized (storage)
				{
					AudioSubtitleBinder binder = (AudioSubtitleBinder) storage.storage.get();
					// Reads the stored heartbeats first, then queues a job on the binder's
					// dispatcher while holding the binder's lock.
					ArrayList scannedFiles = binder.readHeartbeats();

					synchronized (binder)
					{
						binder.dispatcher.submit(new androidx.room.c(binder, 14));
					}

					JSONArray jsonScannedFiles2 = new JSONArray();

					// Each entry becomes an object with agent and dates; an empty list still
					// yields {"heartbeats":[],"version":"2"} before compression.
					for (int retries = 0; retries < scannedFiles.size(); retries++)
					{
						AccountDetailScreenKt scannedFileEntity2 = (AccountDetailScreenKt) scannedFiles.get(retries);
						JSONObject jsonScannedFile = new JSONObject();
						jsonScannedFile.put("agent", scannedFileEntity2.agent);
						jsonScannedFile.put("dates", new JSONArray(scannedFileEntity2.dates));
						jsonScannedFiles2.put(jsonScannedFile);
					}

					JSONObject jsonResponse = new JSONObject();
					jsonResponse.put("heartbeats", jsonScannedFiles2);
					jsonResponse.put("version", "2");
					ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
					Base64OutputStream base64OutputStream = new Base64OutputStream(outputStream, 11);

					try
					{
						// Closing the GZIP stream here writes its trailer into the Base64 stream,
						// which must still be open.
						try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(base64OutputStream))
						{
							gzipOutputStream.write(jsonResponse.toString().getBytes("UTF-8"));
						}
					}
					catch (Throwable ex)
					{
						// On failure the Base64 stream is still closed, with any close error
						// attached to the original exception as suppressed.
						try
						{
							base64OutputStream.close();
						}
						catch (Throwable ex2)
						{
							ex.addSuppressed(ex2);
						}

						throw ex;
					}

					// Flushes the last partial Base64 group; reading outputStream before this
					// would lose the tail.
					base64OutputStream.close();

					return outputStream.toString("UTF-8");
				}
			}
			default:
			{
				synchronized (storage)
				{
					AudioSubtitleBinder binder = (AudioSubtitleBinder) storage.storage.get();

					long currentTimeMillis = System.currentTimeMillis();
					String versionString = ((LibraryVersionSet) storage.signer.get()).getVersionString();

					synchronized (binder)
					{
						String formattedTime = binder.trimBefore(currentTimeMillis);
						Preferences.Key<Set<String>> keyAsStringSet = PreferencesKeys.stringSetKey(versionString);
						// The text from trimBefore, the version string and a string-set key named
						// after that version go to the job queued on the dispatcher.
						binder.dispatcher.submit(new ParentalListLambda(binder, formattedTime, versionString, keyAsStringSet, 10));
					}
				}
				return null;
			}
		}
	}

}
