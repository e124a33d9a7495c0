package app.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.webrtccloudgame.service.FileUploadService;
import com.zalverio.telribex.bean.GuestListBean;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cloud.ui.ProgressListener;
import app.session.CloudStateCache;
import stubs.device.DeviceStandIn;
import webtrc.ss.CryptFactory;
import webtrc.ss.ICrypt;

/** The app's device transport against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {
    DeviceStandIn device = new DeviceStandIn();
    int port;

    @Before
    public void setUp() throws Exception {
        port = device.start(0);
        GuestListBean guest = new GuestListBean();
        guest.setIp(DeviceStandIn.HOST);
        guest.setPort(String.valueOf(port));
        guest.setGuestuuid("G10001");
        CloudStateCache.currentGuest = guest;
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /** As GuestPresenter.loadInstalledApps sends it: the command arrives, the package list comes back. */
    @Test
    public void commandReachesDeviceAndAnswerReturns() throws Exception {
        CompletableFuture<String> answer = new CompletableFuture<>();
        TaskDispatcher.getInstance().submitChunked(DeviceStandIn.HOST, port, "G10001", "pm list packages -m\n",
                new app.callback.Callback<String>() {
                    public void onSuccess(String result) { answer.complete(result); }
                    public void onError(int code, String message) { answer.complete("error " + message); }
                });
        assertTrue(answer.get(10, TimeUnit.SECONDS).startsWith("package:com.example.game###示例游戏"));
        assertEquals("pm list packages -m\n", device.commands().get(0));
    }

    /** A stream split over several calls decrypts to the same bytes; only the same password reads it. */
    @Test
    public void cipherRoundTrips() {
        ICrypt out = CryptFactory.get("aes-128-cfb");
        ICrypt in = CryptFactory.get("aes-128-cfb", CryptFactory.AES_PWD);
        byte[] a = out.encrypt("hello ".getBytes());
        byte[] b = out.encrypt("device".getBytes());
        assertEquals("hello ", new String(in.decrypt(a)));
        assertEquals("device", new String(in.decrypt(b)));
        byte[] c = CryptFactory.get("aes-128-cfb").encrypt("hello".getBytes());
        assertTrue(!"hello".equals(new String(CryptFactory.get("aes-128-cfb", "other").decrypt(c))));
    }

    /** A multi-buffer upload arrives whole; a full cloud disk ("2") is reported and nothing is stored. */
    @Test
    public void uploadArrivesWholeUnlessDiskIsFull() throws Exception {
        byte[] bytes = new byte[100_003];
        new Random(2).nextBytes(bytes);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "big.bin");
        Files.write(file.toPath(), bytes);
        List<String> errors = new ArrayList<>();
        ProgressListener listener = new FileUploadService.UploadListener(
                Robolectric.buildService(FileUploadService.class).get()) {
            public void onProgress(int state, int progress) { }
            public void onMessage(int code, String msg) { errors.add(code + " " + msg); }
        };
        new FileUploadTask(TaskDispatcher.getInstance(), null, file.getPath(), listener).run();
        long end = System.currentTimeMillis() + 5000;
        while (!device.files().containsKey("big.bin") && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertArrayEquals(bytes, device.files().get("big.bin"));
        assertTrue(errors.isEmpty());

        device.putFile("big.bin", new byte[0]);
        device.uploadReply = "2";
        new FileUploadTask(TaskDispatcher.getInstance(), "again", file.getPath(), listener).run();
        assertEquals("[-5 云盘剩余空间不足]", errors.toString());
        assertEquals(1, device.files().size());
    }
}
