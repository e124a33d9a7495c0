/*
 * Shows the user's cloud files in a list that can be narrowed by a type tab and by a name search,
 * and lets the user select, delete and upload files. The presenter delivers the full list through
 * showRegularFiles into allFiles. refreshList copies the current tab's subset into displayedFiles,
 * which backs the adapter, and onSearch then filters that subset into adapter.files. Usage figures
 * are recomputed from allFiles after each load or removal. Uploads go through a permission
 * request, the system picker and onActivityResult, which starts FileUploadService.
 */
package com.example.webrtccloudgame.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.example.webrtccloudgame.service.FileUploadService;
import com.example.webrtccloudgame.view.SVGImageView;
import com.example.webrtccloudgame.view.SearchLayoutView;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.RegularFileBean;

import app.util.AppUtils;

import app.model.FileType;

import app.adapter.FileManagerAdapter;
import app.ui.base.MvpActivity;
import app.ui.base.BasePresenter;
import app.mvp.view.RegularFileView;
import app.telribex.device.dialog.ExitDialog;
import app.telribex.device.dialog.UploadChooserSheet;
import app.telribex.callback.RegularFilePresenter;
import app.listeners.FileActivityListener;
import app.listeners.FileDeleteListener;
import app.listeners.FileDeleteSelectedListener;
import app.session.FilePathResolver;
import app.session.PermissionHelper;
import app.session.SessionState;
import app.session.StringUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity listing files by type, with search, batch delete and upload.
 */
public class FileActivity extends MvpActivity<RegularFilePresenter> implements RegularFileView, SessionState.SessionListener {
    @BindView(R.id.search_view)
    public SearchLayoutView searchLayoutView;
    @BindView(R.id.tv_type_all)
    public TextView tvTypeAll;
    @BindView(R.id.tv_type_APK)
    public TextView tvTypeApk;
    @BindView(R.id.tv_type_img)
    public TextView tvTypeImg;
    @BindView(R.id.tv_type_document)
    public TextView tvTypeDocument;
    @BindView(R.id.tv_type_other)
    public TextView tvTypeOther;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rcv_file)
    public RecyclerView rcvFile;
    @BindView(R.id.tv_percent)
    public TextView tvUsagePercent;
    @BindView(R.id.tv_size)
    public TextView tvUsageSize;
    @BindView(R.id.ll_upload)
    public View uploadView;
    @BindView(R.id.usage_progress)
    public ProgressBar usageProgress;

    @BindView(R.id.ll_selector)
    public LinearLayout llSelect;
    @BindView(R.id.ll_remove)
    public LinearLayout llRemove;
    @BindView(R.id.iv_selected)
    public SVGImageView ivSelect;

    public FileManagerAdapter adapter;
    /**
     * Full list from the last presenter load and the source every tab view is derived from;
     * showFileError removes entries from it.
     */
    public final List<RegularFileBean> allFiles = new ArrayList<>();
    /**
     * The current tab's subset of allFiles; initViews hands this same instance to the adapter, so
     * refreshList refills it in place rather than replacing it.
     */
    public List<RegularFileBean> displayedFiles;
    /**
     * refreshList falls back to the full list for any value outside 0-4.
     */
    public int currentType = 0; // 0=全部 1=安装包 2=图片 3=文档 4=其他

    @Override
    public int getLayoutId() {
        return R.layout.activity_file;
    }

    /**
     * Uses request code 101 and passes the activity both as the context and as the listener, whose
     * onPermissionsGranted opens the file picker.
     */
    public static void requestStoragePermission(FileActivity mContext) {
        mContext.permissionHelper.checkAndRequestPermissions(mContext,
                PermissionHelper.STORAGE_PERMISSIONS,
                101,
                "读取文件",
                "上传文件到云手机",
                mContext);
    }

    /**
     * Exposes the activity's presenter to static callers outside the instance.
     */
    public static BasePresenter presenterOf(FileActivity activity) {
        return activity.presenter;
    }

    /**
     * Creates the presenter here and points it at this view, binds the list to displayedFiles, and
     * requests the first load before the click and search listeners are attached; the result
     * arrives in showRegularFiles.
     */
    @Override
    public void initViews() {
        RegularFilePresenter filePresenter = new RegularFilePresenter();
        presenter = filePresenter;
        synchronized (filePresenter) {
            filePresenter.view = this;
        }
        displayedFiles = new ArrayList<>();

        adapter = new FileManagerAdapter(displayedFiles);
        rcvFile.setAdapter(adapter);
        rcvFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        presenter.loadRegularFileList();

        tvTypeAll.setOnClickListener(v -> onTypeTabClick(tvTypeAll));
        tvTypeApk.setOnClickListener(v -> onTypeTabClick(tvTypeApk));
        tvTypeImg.setOnClickListener(v -> onTypeTabClick(tvTypeImg));
        tvTypeDocument.setOnClickListener(v -> onTypeTabClick(tvTypeDocument));
        tvTypeOther.setOnClickListener(v -> onTypeTabClick(tvTypeOther));

        ivBack.setOnClickListener(v -> onBackPressed());

        searchLayoutView.actionView.setVisibility(View.GONE);
        searchLayoutView.setHint("搜索文件");
        searchLayoutView.setListener(
                new SearchLayoutView.SearchListener() {
                    @Override
                    public void onSearch(String query) {
                        // 搜索结果直接更新到文件列表
                        ivSelect.setActivated(false);
                        // An empty query restores the tab's list; refreshList also clears every
                        // item's selection, which matches the select-all icon being turned off
                        // just above.
                        if (TextUtils.isEmpty(query)) {
                            adapter.files.clear();
                            adapter.files.addAll(displayedFiles);
                            adapter.notifyDataSetChanged();
                            refreshList();
                        } else {
                            // Rebuilds the tab list and clears selections before filtering, so
                            // each search starts from the whole tab rather than from an earlier
                            // result.
                            refreshList();
                            //开始过滤
                            List<RegularFileBean> filterList = new LinkedList<RegularFileBean>();
                            // Keeps files whose name contains the query as a case-sensitive
                            // substring; for example, the query "doc" matches "mydoc.pdf" but not
                            // "Doc.txt".
                            for (RegularFileBean bean : displayedFiles) {
                                String name = bean.getFileName();
                                if (name.contains(query))
                                    filterList.add(bean);
                            }
                            adapter.files.clear();
                            adapter.files.addAll(filterList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                }
        );

        // 列表点击多选
        adapter.clickListener = this::onItemAction;
        llRemove.setOnClickListener(this::onRemoveClick);
        llSelect.setOnClickListener(this::onSelectClick);
        uploadView.setOnClickListener(v -> {
            new UploadChooserSheet(this, new FileActivityListener(this)).show();
        });
    }

    /**
     * 根据当前tab过滤 allFiles 并更新列表
     */
    public final void refreshList() {
        // The search is not reapplied here, so a caller that keeps a query has to filter
        // afterwards, as onSearch does.
        displayedFiles.clear();

        switch (currentType) {
            case 0: // 全部
                displayedFiles.addAll(allFiles);
                break;
            case 1: // 安装包
                displayedFiles.addAll(filterByType(allFiles, FileType.FILE_APK));
                break;
            case 2: // 图片
                displayedFiles.addAll(filterByType(allFiles, FileType.FILE_PIC));
                break;
            case 3: // 文档
                displayedFiles.addAll(filterByType(allFiles, FileType.FILE_DOC));
                break;
            case 4: // 其他：排除 APK、图片、文档
                List<RegularFileBean> other = new ArrayList<>();
                for (int i = 0; i < allFiles.size(); i++) {
                    // Chooses files by FileType ordinal rather than by named constants, so this
                    // tab depends on the enum's declaration order: reordering FileType changes
                    // what counts as other.
                    if (allFiles.get(i).getFileType().ordinal() > 2) {
                        other.add(allFiles.get(i));
                    }
                }
                displayedFiles.addAll(other);
                break;
            default:
                displayedFiles.addAll(allFiles);
                break;
        }

        // 重置选择状态
        for (RegularFileBean item : displayedFiles) {
            item.setSelected(false);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Restores the unselected look (15sp, regular weight); onTypeTabClick applies it to all five
     * tabs before styling the chosen one at 16sp bold.
     */
    public final void resetTabStyle(TextView tab) {
        tab.setTextColor(getResources().getColor(R.color.common_black_txt_color));
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setTypeface(Typeface.DEFAULT);
    }

    /**
     * Returns a new list of the entries whose type equals fileType, in their original order; an
     * empty input gives an empty list.
     */
    public final List<RegularFileBean> filterByType(List<RegularFileBean> all, FileType fileType) {
        List<RegularFileBean> filtered = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).getFileType() == fileType) {
                filtered.add(all.get(i));
            }
        }
        return filtered;
    }

    public final void onTypeTabClick(TextView tab) {
        // Each tab's tag must hold its type number as text; a missing or non-numeric tag makes
        // this line throw.
        int newType = Integer.parseInt(tab.getTag().toString());
        // Clicking the tab that is already active does nothing, so the query and the selection are
        // kept.
        if (newType == currentType) return;
        // Clears the query before the switch so the new tab starts unfiltered.
        searchLayoutView.setQuery("");
        //去掉选中样式
        currentType = newType;
        resetTabStyle(tvTypeAll);
        resetTabStyle(tvTypeApk);
        resetTabStyle(tvTypeImg);
        resetTabStyle(tvTypeDocument);
        resetTabStyle(tvTypeOther);
        //选中样式
        tab.setTextColor(getResources().getColor(R.color.mall_title_black));
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tab.setTypeface(null, Typeface.BOLD);
        refreshList();
        ivSelect.setActivated(false);
    }

    @Override
    public void showRegularFiles(List<RegularFileBean> files) {
        if (tvTypeAll == null) return;
        tvTypeAll.post(() -> {
            allFiles.clear();
            allFiles.addAll(files);
            refreshList();

            // 更新云存储用量
            updateUsage();
        });
    }

    /**
     * Sums the sizes of all loaded files, not only the ones shown in the current tab.
     */
    public final void updateUsage() {
        TextView tvTypeAll = this.tvTypeAll;
        if (tvTypeAll == null) return;
        tvTypeAll.post(() -> {
            // 计算总已用空间
            long usedTotal = 0;
            for (int i = 0; i < allFiles.size(); i++) {
                usedTotal += allFiles.get(i).getFileSize();
            }

            // 总空间（MB 转成 bytes）
            int percent = 0;
            try {
                // The quota is text in MB and is converted to bytes. Example: files of 30 MB and
                // 20 MB (52,428,800 bytes) against a quota of "100" (104,857,600 bytes) give 50%.
                // With a quota of "0" the label is set but the division throws, leaving percent at
                // 0; with a non-numeric quota the parse throws before setText, so the label keeps
                // its earlier text.
                tvUsageSize.setText(AppUtils.formatFileSize(usedTotal) + " / "
                        + AppUtils.formatFileSize(Long.parseLong(SessionState.userInfo.getUserstoragesize()) * 1024 * 1024));
                percent = (int) (usedTotal * 100 / (Long.parseLong(SessionState.userInfo.getUserstoragesize()) * 1024 * 1024));
            } catch (ArithmeticException | NumberFormatException ignored) {
            }

            usageProgress.setProgress(percent);
            tvUsagePercent.setText(percent + "%");
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 36866);
    }

    /**
     * Starts FileUploadService with action "action_download" plus the file name and path; the name
     * is null when the file came from the system picker.
     */
    public final void startDownloadService(String fileName, String fileSrc) {
        Intent bindIntent = new Intent(this, FileUploadService.class);
        bindIntent.setAction("action_download");
        bindIntent.putExtra("filename", fileName);
        //文件路径
        bindIntent.putExtra("filepath", fileSrc);
        startService(bindIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String apkPathKey = null;
        String apkNameKey = null;
        // Handles two sources: code 36866 is the system picker, whose content URI must resolve to
        // a file path, and code 36867 carries path and name extras. Cancelled results and other
        // codes return without starting the service.
        if (requestCode == 36866 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (null == uri) {
                StringUtils.makeToast(context, "路径有误1", Toast.LENGTH_SHORT).show();
                return;
            }
            apkPathKey = FilePathResolver.getPathFromUri(context, uri);
            if (null == apkPathKey) {
                StringUtils.makeToast(context, "路径有误", Toast.LENGTH_SHORT).show();
                return;
            }
        } else if (requestCode == 36867 && resultCode == Activity.RESULT_OK) {
            apkPathKey = data.getStringExtra("apkPath");
            apkNameKey = data.getStringExtra("apkName");
            if (TextUtils.isEmpty(apkPathKey)) {
                StringUtils.makeToast(context, "路径有误", Toast.LENGTH_SHORT).show();
                return;
            }
        } else
            return;
        startDownloadService(apkNameKey, apkPathKey);
    }

    @Override
    public void onFileListEmpty() {

    }

    @Override
    public void showError(int code, String message) {

    }

    /**
     * Removes the first entry named fileName from allFiles and from the adapter's list, then
     * recomputes usage. With duplicate names, only the first match is removed from each list, and
     * the adapter removal is notified at its own index.
     */
    @Override
    public void showFileError(String fileName) {
        if (rcvFile == null) return;
        rcvFile.post(() -> {
            int position = -1;
            for (int i = 0; i < allFiles.size(); i++) {
                if (allFiles.get(i).getFileName().equals(fileName)) {
                    position = i;
                    allFiles.remove(position);
                    break;
                }
            }
            for (int i = 0; i < adapter.getFiles().size(); i++) {
                if (adapter.getFiles().get(i).getFileName().equals(fileName)) {
                    adapter.getFiles().remove(i);
                    adapter.notifyItemRemoved(i);
                    break;
                }
            }
            // 更新云存储用量
            updateUsage();
        });
    }

    /**
     * 选中或取消
     */
    public void onItemAction(RegularFileBean bean, int i) {
        // Index -2 marks a selection change, and the select-all icon then lights only when every
        // shown item is selected; any other index asks to delete that single bean after
        // confirmation in a dialog.
        if (i == -2)
            ivSelect.setActivated(AppUtils.allSelected(adapter.files));
        else {
            if (bean == null)
                return;
            //show dialog
            ExitDialog deleteDia = new ExitDialog(this);
            //set callback
            deleteDia.callback = new FileDeleteListener(this, bean);
            deleteDia.show();
            String message = "是否删除" + bean.getFileName() + "文件";
            deleteDia.messageView.setText(message);
        }
    }

    /**
     * 批量删除模式
     */
    public void onRemoveClick(View view) {
        //before delete files use dialog to confirm
        ExitDialog dialog = new ExitDialog(this);
        //set callback for deleting all selected files
        dialog.callback = new FileDeleteSelectedListener(this);
        dialog.show();
        // Confirming hands the batch delete to FileDeleteSelectedListener bound to this activity.
        dialog.messageView.setText("是否删除选中文件");
    }

    /**
     * 全选或反选
     */
    public void onSelectClick(View view) {
        // Toggles the icon first and then applies its new state to every item in adapter.files,
        // which during a search holds only the matches.
        ivSelect.setActivated(!ivSelect.isActivated());
        if (ivSelect.isActivated()) {
            AppUtils.selectAll(adapter.files);
        } else {
            AppUtils.deselectAll(adapter.files);
        }
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // On this event the file list is reloaded after a one-second delay, while
        // FileUploadService is asked to show its dialog straight away.
        if (event.getEventType() == 35) {
            //延迟一秒
            rcvFile.postDelayed(() -> {
                // 刷新文件列表
                presenter.loadRegularFileList();
            }, 1000L);
            Intent bindIntent = new Intent(this, FileUploadService.class);
            bindIntent.setAction("SHOW_DIALOG");
            startService(bindIntent);
        }
    }
}
