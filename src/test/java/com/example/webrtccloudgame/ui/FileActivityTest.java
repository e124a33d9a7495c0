package com.example.webrtccloudgame.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.webrtccloudgame.service.FileUploadService;
import com.microvirt.telribex.R;

import com.zalverio.telribex.bean.RegularFileBean;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.StandIns;
import app.adapter.ApkAdapter;
import app.session.CloudStateCache;
import ui.popup.MenuPopup;

/** The cloud disk screen as the home menu opens it. */
@RunWith(RobolectricTestRunner.class)
public class FileActivityTest {
    FileActivity screen;

    @Before
    public void setUp() throws Exception {
        StandIns.start();
        StandIns.signIn("13800000001");
        CloudStateCache.guests.clear();
        CloudStateCache.currentGuest = CloudStateCache.currentDevice = null;
    }

    /** Home tab menu → "file" entry → FileActivity, once the devices are listed. */
    FileActivity open() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager()
                .findFragmentByTag(HomeFragment.class.getName());
        StandIns.await(() -> home.mainAdapter != null && StartTest.names(home.mainAdapter.guestList).contains("云手机一")
                && CloudStateCache.currentGuest != null);
        main.findViewById(R.id.tv_op).performClick();
        MenuPopup menu = (MenuPopup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.popupView.findViewById(R.id.ll_file_upload).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FileActivity.class.getName(), next.getComponent().getClassName());
        return screen = Robolectric.buildActivity(FileActivity.class, next).setup().get();
    }

    /** Upload button → chooser "file" → picker → the upload service, run as Android starts it. */
    void upload(File file) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        screen.findViewById(R.id.ll_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_upload_file).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        runService();
    }

    void runService() {
        Intent service = shadowOf(screen).getNextStartedService();
        Robolectric.buildService(FileUploadService.class, service).create().startCommand(0, 1);
    }

    File file(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        new Random(1).nextBytes(bytes);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    @Test
    public void uploadedFileIsStoredAndListed() throws Exception {
        open();
        File file = file("notes.txt", 3072);
        upload(file);
        StandIns.await(() -> StandIns.device.files().containsKey("notes.txt"));
        assertArrayEquals(Files.readAllBytes(file.toPath()), StandIns.device.files().get("notes.txt"));
        View root = screen.getWindow().getDecorView();
        StandIns.await(() -> StandIns.shows(root, "notes.txt") && StandIns.shows(root, "3KB / 1GB"));
    }

    @Test
    public void deletedFileLeavesTheList() throws Exception {
        StandIns.device.putFile("old.apk", new byte[3072]);
        open();
        StandIns.await(() -> screen.adapter.getItemCount() == 1);
        screen.rcvFile.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(StandIns.shows(confirm.getWindow().getDecorView(), "old.apk"));
        confirm.findViewById(R.id.sub_sure).performClick();
        StandIns.await(() -> screen.adapter.getItemCount() == 0);
        assertTrue(StandIns.device.files().isEmpty());
        assertTrue(StandIns.device.received("pair 0,1 old.apk"));
    }

    /** The code's own size check: an empty file never reaches the device; the user is told it failed. */
    @Test
    public void emptyFileIsRefused() throws Exception {
        open();
        upload(file("empty.txt", 0));
        NotificationManager nm = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        String failed = screen.getString(R.string.file_upload_fail);
        StandIns.await(() -> shadowOf(nm).getNotification(15) != null && failed.equals(
                shadowOf(shadowOf(nm).getNotification(15)).getContentText()));
        assertFalse(StandIns.device.received("upload"));
    }

    /** Type tabs and search narrow the list; select all + remove deletes just the shown files. */
    @Test
    public void tabsSearchAndBatchDelete() throws Exception {
        for (String name : new String[]{"game.apk", "cat.png", "memo.txt", "dog.png"}) {
            StandIns.device.putFile(name, new byte[10]);
        }
        open();
        StandIns.await(() -> screen.adapter.getItemCount() == 4);
        screen.tvTypeImg.performClick();
        assertEquals("[cat.png, dog.png]", shown());
        screen.searchLayoutView.getEditText().setText("dog");
        assertEquals("[dog.png]", shown());
        screen.searchLayoutView.getEditText().setText("");
        screen.llSelect.performClick();
        screen.llRemove.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sub_sure).performClick();
        StandIns.await(() -> screen.adapter.getItemCount() == 0);
        assertEquals("[game.apk, memo.txt]", StandIns.device.files().keySet().toString());
        screen.tvTypeAll.performClick();
        assertEquals("[game.apk, memo.txt]", shown());
    }

    /** Installed app: nothing chosen → "请选择文件"; the chosen app's APK goes up under its label. */
    @Test
    public void installedAppIsUploaded() throws Exception {
        File apk = file("base.apk", 2048);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.notes";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        info.applicationInfo.nonLocalizedLabel = "笔记";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        open();
        screen.findViewById(R.id.ll_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_upload_apk).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        UploadInstalledAppActivity chooser = Robolectric.buildActivity(UploadInstalledAppActivity.class, pick).setup().get();
        chooser.findViewById(R.id.upload_apk_btn).performClick();
        assertEquals("请选择文件", ShadowToast.getTextOfLatestToast());
        int row = 0;
        while (!"笔记".equals(chooser.appList.get(row).getName())) {
            row++;
        }
        RecyclerView list = chooser.findViewById(R.id.upload_list_rv);
        ((ApkAdapter.ApkViewHolder) list.findViewHolderForAdapterPosition(row)).container.performClick();
        ShadowLooper.idleMainLooper();
        chooser.findViewById(R.id.upload_apk_btn).performClick();
        shadowOf(screen).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        runService();
        StandIns.await(() -> StandIns.device.files().containsKey("笔记.apk"));
        assertArrayEquals(Files.readAllBytes(apk.toPath()), StandIns.device.files().get("笔记.apk"));
    }

    String shown() {
        List<String> names = new ArrayList<>();
        for (RegularFileBean file : screen.adapter.getFiles()) {
            names.add(file.getFileName());
        }
        return names.toString();
    }
}
