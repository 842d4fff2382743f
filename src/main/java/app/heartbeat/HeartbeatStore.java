/*
 * Schedules heartbeat reads and writes on the given executor as HeartbeatTask jobs, only when the
 * device user is unlocked; type 0 returns the encoded payload and type 1 records a heartbeat.
 */
package app.heartbeat;

import android.content.Context;

import androidx.core.os.UserManagerCompat;

import java.util.Set;
import java.util.concurrent.Executor;

import app.components.FilterTextComposables;
import app.executors.DetailViewModel;
import app.providers.Provider2;
import app.tasks.AsyncResult;
import app.tasks.TaskUtils;

public final class HeartbeatStore implements HeartbeatSource, HeartbeatSink
{

	public final FilterTextComposables storage;
	public final Executor executor;
	public final Set sources;
	public final Context context;
	public final Provider2 signer;

	public HeartbeatStore(Context context, String baseName, Set sources, Provider2 signer, Executor executor)
	{
		this.storage = new FilterTextComposables(new DetailViewModel(context, baseName));
		this.sources = sources;
		this.executor = executor;
		this.signer = signer;
		this.context = context;
	}

	public AsyncResult readPayload()
	{
		// While the user is locked, returns an already completed empty-string result without
		// touching storage.
		return !UserManagerCompat.isUserUnlocked(context) ? TaskUtils.completed("") : TaskUtils.callAsync(new HeartbeatTask
		(
			this,
			0
		), executor);
	}

	public void flush()
	{
		// With no sources, nothing is recorded even when the user is unlocked.
		if (this.sources.size() <= 0)
		{
			TaskUtils.completed(null);
			return;
		}
		if (!UserManagerCompat.isUserUnlocked(this.context))
		{
			TaskUtils.completed(null);
			return;
		}
		TaskUtils.callAsync(new HeartbeatTask(this, 1), this.executor);
	}

}
