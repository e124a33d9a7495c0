/*
 * Builds packets and hands network tasks to one of two executors, reached through the shared
 * instance from getInstance. Most methods target the guest held in CloudStateCache.currentGuest or
 * an explicit ip and port. submitTask is the only method that can use the fixed pool; every other
 * task runs on the cached pool, which creates threads as needed.
 */
package app.upload;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.cloud.ui.ResultCallback;
import app.codec.Callback;
import app.hostcmd.CommandTask;
import app.hostcmd.FileDownloader;
import app.hostcmd.PipeClient;
import app.hostcmd.ResultFetchTask;
import app.hostcmd.RetryCommandTask;
import app.packet.LongPacket;
import app.packet.PairPacket;
import app.packet.Packet;
import app.session.CloudStateCache;

public class TaskDispatcher {

	public Thread worker = null;
	public static TaskDispatcher instance;
	/**
	 * Core and maximum size are both 25 and the queue is unbounded, so at most 25 tasks run at
	 * once and the rest wait in the queue instead of adding threads.
	 */
	public final ExecutorService pool = new ThreadPoolExecutor(25, 25,
			30L, TimeUnit.SECONDS, new LinkedBlockingQueue());
	public final ExecutorService cachedPool = Executors.newCachedThreadPool();

	public void sendCommand(int command_type, int parent_id, String data, final Callback<String> callback) {
		// currentGuest is read for the uuid, ip and port, so it must be set before this is called.
		final PairPacket packet = new PairPacket(288, CloudStateCache.currentGuest.getGuestuuid().getBytes(), 11, 0, command_type, parent_id, data);

		ResultFetchTask task = new ResultFetchTask(CloudStateCache.currentGuest.getIp(),
				CloudStateCache.currentGuest.getPort(), packet, callback);
		cachedPool.execute(task);
	}

	public void submitTask(final boolean cmd, int pkg_cmd, String ip, int port,
                            final String data, String extra,
                            Callback<String> callback) {
		final Packet packet;
		// Command types 10, 2, 8 and 14 set the last Packet field to 1, and every other type sets
		// it to 0; for example, pkg_cmd 5 gives Packet(24, bytes, 5, 0).
		if (pkg_cmd == 10 || pkg_cmd == 2 || pkg_cmd == 8 || pkg_cmd == 14) {
			packet = new Packet(24, data.getBytes(), pkg_cmd, 1);
		} else {
			packet = new Packet(24, data.getBytes(), pkg_cmd, 0);
		}

		CommandTask task = new CommandTask(ip, port, packet, extra, callback);
		ExecutorService executor;
		// cmd set to true caps concurrency at the fixed pool's 25 threads, while false lets the
		// task start at once on the cached pool.
		if (cmd) {
			executor = pool;
		} else {
			executor = cachedPool;
		}

		executor.execute(task);
	}

	public void submitChunked(String ip, int port, final String data,
                               String extra, Callback<String> callback) {
		// This is the same packet that submitTask builds for pkg_cmd 2, but here RetryCommandTask
		// runs it.
		final Packet packet = new Packet(24, data.getBytes(), 2, 1);

		RetryCommandTask task = new RetryCommandTask(ip, port, packet, extra, callback);

		cachedPool.execute(task);
	}

	/**
	 * The static synchronized method and the inner block both lock TaskDispatcher.class, so the
	 * instance is created at most once.
	 */
	public static synchronized TaskDispatcher getInstance() {
		if (instance == null) {
			synchronized (TaskDispatcher.class) {
				if (instance == null) {
					instance = new TaskDispatcher();
				}
			}
		}

		return instance;
	}

	/**
	 * Sends a status query (command 8, no guest uuid) and hands the reply text to the callback.
	 */
	public void sendPlain(String ip, int port, final String data, Callback<String> callback) {
		cachedPool.execute(new CommandTask(ip, port, Packet.ofCommand(8), data, callback));
	}

	/**
	 * Sends a command to the current guest; the callback gets 0 on success, -1 "failure" otherwise.
	 */
	public void sendEncryptedText(final String data, Callback callback) {
		// The packet body is the guest uuid, and the text goes to PipeClient as a separate
		// argument; ForwardingCallback also keeps the text as its key.
		final Packet packet = new Packet(24, CloudStateCache.currentGuest.getGuestuuid().getBytes(), 2, 1);
		PipeClient task = new PipeClient(CloudStateCache.currentGuest.getIp(),
				Integer.parseInt(CloudStateCache.currentGuest.getPort()), packet, data,
				new ForwardingCallback(this, callback, data));
		cachedPool.execute(task);
	}

	/**
	 * Copies the file at path on the guest to the same local path; the callback gets the path.
	 */
	public void send(String ip, int port, String uuid, String path, String key, ResultCallback callback) {
		LongPacket packet = LongPacket.create(4, uuid, 3, path);
		cachedPool.execute(new FileDownloader(ip, port, packet, key, callback));
	}

	/**
	 * Takes a packet the caller has already built, so the caller chooses the command and flag that
	 * the other methods fix.
	 */
	public final void submitRaw(String ip, int port, Packet packet, String extra, Callback<String> callback) {
		PipeClient task = new PipeClient(ip, port, packet, extra, callback);
		cachedPool.execute(task);
	}

}
