/*
 * Uploads one local file to the current guest over a socket and reports each stage to the
 * ProgressListener. It first works out a name and extension, then computes the MD5 and the size.
 * Next it sends an encrypted AuthPacket and waits for an encrypted status reply and then a text
 * reply. After that it streams the raw file bytes in 1 KB chunks. Progress codes 1 and 2 mark the
 * preparation stages, and code 0 carries a percentage; each failure calls onError with a negative
 * code and ends the run, and the finally block closes every opened stream and the socket.
 */
package app.upload;

import android.text.TextUtils;

import com.example.webrtccloudgame.service.FileUploadService;
import com.example.webrtccloudgame.service.FileUploadService.UploadListener;

import app.cloud.ui.ProgressListener;
import app.net.ByteUtils;
import app.packet.AuthPacket;
import app.session.CloudStateCache;
import app.util.AppUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

public class FileUploadTask implements Runnable {

	public final String fileName;
	public final String filePath;
	public final ProgressListener listener;
	public final TaskDispatcher owner;

	public FileUploadTask(final TaskDispatcher owner, final String fileName, final String filePath,
                          final ProgressListener uploadListener) {
		this.owner = owner;
		this.fileName = fileName;
		this.filePath = filePath;
		this.listener = uploadListener;
	}

	@Override
	public void run() {
		int length;
		String extension;
		InputStream fis = null;
		OutputStream os = null;
		InputStream is = null;

		Socket socket = null;

		String name;
		if (!TextUtils.isEmpty(this.fileName)) {
			name = this.fileName;
		} else {
			// 未指定名称时，取路径中的文件名并去掉扩展名
			name = filePath;
			int slash = name.lastIndexOf("/");
			if (slash != -1) {
				name = name.substring(slash + 1);
			}
			// Only the last dot is cut, so "/sdcard/x.tar.gz" gives the name "x.tar".
			int dot = name.lastIndexOf(".");
			if (dot != -1) {
				name = name.substring(0, dot);
			}
		}

		int index;
		// The extension keeps its leading dot, e.g. ".apk" for "/sdcard/game.apk".
		if ((index = filePath.lastIndexOf(".")) != -1) {
			extension = filePath.substring(index);
		} else {
			extension = null;
		}

		listener.onProgress(1, 0);

		String md5 = AppUtils.md5File(filePath);

		if (md5 == null) {
			listener.onError(-1, "获取文件详情失败");
			return;
		}

		listener.onProgress(2, 0);

		// 获取文件大小
		long file_size = AppUtils.getFileSize(filePath);
		// A size of 0 counts as a failure, so an empty file is rejected before any connection is
		// made.
		if (file_size == 0) {
			listener.onError(-2, "获取文件大小失败");
			return;
		}

		final AuthPacket authPacket = AuthPacket.create(3, name, extension, file_size, md5, 0L);

		final byte[] extra = authPacket.toBytes();

		final ICrypt x = CryptFactory.get("aes-128-cfb");
		final ICrypt y = CryptFactory.get("aes-128-cfb");
		byte[] target_pkg = x.encrypt(extra);

		try {
			// The port is parsed from a string, so a non-numeric port throws
			// NumberFormatException, which the IOException handler below does not catch.
			socket = new Socket(CloudStateCache.currentGuest.getIp(),
					Integer.parseInt(CloudStateCache.currentGuest.getPort()));

			os = socket.getOutputStream();
			is = socket.getInputStream();
			os.write(target_pkg);
			os.flush();

			// The first reply is taken from a single read of up to 20 bytes; only the bytes
			// actually read are decrypted, and ByteUtils.decode must return 0 for the upload to go
			// on.
			byte[] reserved = new byte[20];
			if ((length = is.read(reserved)) != -1) {
				byte[] rawData = new byte[length];
				System.arraycopy(reserved, 0, rawData, 0, length);

				byte[] dec = y.decrypt(rawData);

				if (ByteUtils.decode(dec) != 0) {
					listener.onError(-3, "上传连接异常");
					return;
				}

				// The second reply is read as plain text in one read of up to 2048 bytes, and only
				// its first character is checked.
				byte[] buffer = new byte[1024 * 2];
				if ((length = is.read(buffer)) != -1) {
					byte[] res = new byte[length];
					System.arraycopy(buffer, 0, res, 0, length);

					String rep = new String(res);

					// 其他应答同样继续上传
					if (rep.startsWith("0")) {
						listener.onProgress(0, 0);
					} else if (rep.startsWith("1")) {
						// A "1" reply marks the upload as complete with code 2 and sends no file
						// data; the cast requires the listener to be an UploadListener.
						FileUploadService.notifyHandlers(((UploadListener) listener).service, 2);
						return;
					} else if (rep.startsWith("2")) {
						listener.onError(-5, "云盘剩余空间不足");
						return;
					}
				} else {
					listener.onError(-4, "上传连接异常1");
					return;
				}

				// 发送文件数据包
				fis = new FileInputStream(new File(filePath));
				byte[] data_buf = new byte[1024];
				// available() serves as the total for the percentage; for a 1,000,000-byte file,
				// after 250 full chunks count is 256,000 and per is 25.
				long total = fis.available();
				long count = 0;
				try {
					while ((length = fis.read(data_buf)) != -1) {
						// Thread.interrupted() also clears the flag, and the chunk that was just
						// read is not written when the loop stops.
						if (Thread.interrupted()) {
							break;
						}
						count += length;
						int per = (int) (100 * count / total);
						listener.onProgress(0, per);
						os.write(data_buf, 0, length);
						os.flush();
						// Reaching total reports code 2 to the service, the same as a "1" reply.
						if (count >= total) {
							FileUploadService.notifyHandlers(((UploadListener) listener).service, 2);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					listener.onError(-6, "云手机断开连接");
					return;
				}
			} else {
				// read returned -1, meaning the peer closed the stream before any status reply
				// arrived.
				listener.onError(-3, "上传连接异常");
			}
		} catch (IOException e) {
			e.printStackTrace();
			listener.onError(-6, "云手机断开连接");
			return;
		} finally {
			try {
				if (fis != null) {
					fis.close();
				}
				if (os != null) {
					os.close();
				}
				if (is != null) {
					is.close();
				}
				if (socket != null) {
					socket.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
