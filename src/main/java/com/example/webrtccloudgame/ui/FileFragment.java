/*
 * Shows a list of files that can be narrowed by type through a side drawer, ordered through a
 * popup, and switched into a multi-select batch mode whose selection can be deleted after
 * confirmation. initViews builds the five type entries and both adapters. refreshFileList then
 * copies the matching entries of allFiles into filteredFiles, which the file adapter displays
 * directly, so each change to filteredFiles needs a notify call afterwards. The batchMode flag
 * moves together with the drawer lock, the upload button and the batch bar, and enterBatchMode and
 * exitBatchMode switch all of them at once. Session and error callbacks post a refresh event on
 * the EventBus, and onLogout recomputes per-type counts, storage usage and visibility from
 * allFiles.
 */
package com.example.webrtccloudgame.ui;

import org.greenrobot.eventbus.EventBus;
import androidx.core.content.ContextCompat;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravefen.customview.view.DrawableTextView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.microvirt.telribex.R;
import com.zalverio.telribex.bean.FileTypeBean;
import com.zalverio.telribex.bean.MessageEvent;
import com.zalverio.telribex.bean.RegularFileBean;
import com.zalverio.telribex.bean.UserInfo;

import app.util.AppUtils;

import app.adapter.RegularFileAdapter;
import app.adapter.FileTypeAdapter;
import app.ui.base.MvpFragment;
import app.mvp.view.RegularFileView;
import app.telribex.device.dialog.OrderTypePopup;
import app.telribex.device.dialog.ExitDialog;
import app.telribex.device.dialog.FileUploadSheet;
import app.telribex.callback.RegularFilePresenter;
import app.telribex.callback.RegularFileUserInfoObserver;
import app.listeners.FileSelectListener;
import app.listeners.FileDrawerListener;
import app.listeners.FileSortListener;
import app.session.SessionState;
import app.session.StringUtils;
import app.list.decoration.DividerDecoration;
import app.model.FileType;
import app.api.AccountService;

import java.util.ArrayList;
import java.util.List;

public class FileFragment extends MvpFragment<RegularFilePresenter> implements RegularFileView, SessionState.SessionListener {

    @BindView(R.id.file_upload)
    public FloatingActionButton fab;
    @BindView(R.id.file_storage_usage_text)
    public TextView fileStorageUsageText;
    @BindView(R.id.file_storage_usage)
    public ProgressBar fileStorageUsage;
    @BindView(R.id.file_drawer_content)
    public ConstraintLayout fileDrawerContent;
    @BindView(R.id.file_drawer)
    public DrawerLayout fileDrawer;
    @BindView(R.id.file_type_name_actv)
    public DrawableTextView fileTypeName;
    @BindView(R.id.file_order_actv)
    public AppCompatTextView fileOrder;
    @BindView(R.id.file_select_rl)
    public RelativeLayout fileSelectRl;
    @BindView(R.id.file_select_text)
    public TextView fileSelectText;
    @BindView(R.id.file_type_list)
    public RecyclerView fileTypeList;
    @BindView(R.id.file_list)
    public RecyclerView fileList;
    @BindView(R.id.file_status)
    public RelativeLayout fileStatus;
    @BindView(R.id.file_batch_operate_rl)
    public RelativeLayout fileBatchOperateRl;
    @BindView(R.id.file_batch_select_status_tv)
    public AppCompatTextView fileBatchSelectStatusTv;
    @BindView(R.id.file_batch_select_count_tv)
    public AppCompatTextView fileBatchSelectCountTv;

    /**
     * Full, unfiltered file set. It is final, so the same list instance is always kept, and both
     * refreshFileList and onLogout rebuild the view and the totals from it.
     */
    public final List<RegularFileBean> allFiles = new ArrayList<>();
    /**
     * This is the list instance the file adapter is built with in initViews. It is cleared and
     * refilled in place rather than replaced, so the adapter keeps showing whatever it holds.
     */
    public List<RegularFileBean> filteredFiles;
    /**
     * Five drawer entries in a fixed order: index 0 is all files, 1 to 3 map to APK, picture and
     * document types, and 4 is the remainder. refreshFileList and onLogout depend on these
     * positions.
     */
    public List<FileTypeBean> fileTypes;
    public RegularFileAdapter fileAdapter;
    public FileTypeAdapter fileTypeAdapter;
    public OrderTypePopup sortPopup;
    public FileUploadSheet uploadDialog;

    /**
     * Position in fileTypes of the active filter. The type adapter's listener compares against it,
     * so picking the current entry again does not refilter.
     */
    public int selectedTypeIndex = 0;
    /**
     * Read by enterBatchMode to ignore a second long press, and passed to the adapter through
     * setMode.
     */
    public int batchMode = 0; // 0: 普通模式, 1: 批量选择模式

    /**
     * Besides returning the layout, this turns on options-menu participation for this fragment.
     */
    @Override
    public int getLayoutId() {
        setHasOptionsMenu(true);
        return R.layout.fragment_file;
    }

    /**
     * Resets filter and mode state, creates the presenter and attaches this view, sizes the
     * drawer, and wires both lists. It dereferences the bound view fields, so the binding must
     * already have set them.
     */
    @Override
    public void initViews() {
        selectedTypeIndex = 0;
        batchMode = 0;
        filteredFiles = new ArrayList<>();
        fileTypes = new ArrayList<>();

        // The presenter's view is assigned while holding the presenter's monitor, so code that
        // reads it under the same lock sees this assignment.
        RegularFilePresenter filePresenter = new RegularFilePresenter();
        presenter = filePresenter;
        synchronized (filePresenter) {
            filePresenter.view = this;
        }

        // Locked closed here, but exitBatchMode below unlocks it, so the drawer is usable once
        // initViews finishes.
        fileDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ViewGroup.LayoutParams gridParams = fileDrawerContent.getLayoutParams();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The drawer panel is two thirds of the screen width, with integer division first. For
        // example, 1080 px gives 1080/3*2 = 720, and 1000 px gives 333*2 = 666.
        gridParams.width = displayMetrics.widthPixels / 3 * 2;
        fileDrawerContent.setLayoutParams(gridParams);
        fileDrawerContent.setLayoutParams(gridParams);
        DrawerLayout drawerLayout = fileDrawer;
        FileDrawerListener drawerListener = new FileDrawerListener(this);
        drawerLayout.addDrawerListener(drawerListener);

        // Puts the UI into normal mode: upload button visible, batch bar hidden, and no selection
        // in filteredFiles, which is still empty at this point.
        exitBatchMode();

        // Order matters. refreshFileList switches on these positions, and entries 0 and 4 carry no
        // file type, so they are handled by index rather than through filterByType.
        fileTypes.add(new FileTypeBean("全部文件", null));
        fileTypes.add(new FileTypeBean("APK", FileType.FILE_APK));
        fileTypes.add(new FileTypeBean("图片", FileType.FILE_PIC));
        fileTypes.add(new FileTypeBean("文档", FileType.FILE_DOC));
        fileTypes.add(new FileTypeBean("其他", null));

        // Marks the first entry as selected, matching selectedTypeIndex = 0.
        fileTypes.get(0).setSelect(true);
        fileTypeName.setText(fileTypes.get(0).getItemName());

        fileAdapter = new RegularFileAdapter(filteredFiles);
        // A tap recounts the selected entries of filteredFiles and refreshes the count texts and
        // the select-all label.
        fileAdapter.clickListener = (file, position) -> updateBatchSelection(AppUtils.countSelected(filteredFiles));
        // A long press starts batch mode at the pressed position. Further long presses are ignored
        // while batchMode is 1.
        fileAdapter.longClickListener = (file, position) -> enterBatchMode(file, position);
        fileList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        RecyclerView recyclerView = fileList;
        DividerDecoration decoration = new DividerDecoration();
        int color = ContextCompat.getColor(getActivity(), R.color.bg_gray1);
        decoration.dividerPaint.setColor(color);
        // Half a dp is converted to pixels, so the divider stays equally thin across screen
        // densities.
        decoration.dividerHeight = StringUtils.dpToPx(getActivity(), 0.5f);
        recyclerView.addItemDecoration(decoration);
        fileList.setHasFixedSize(true);
        fileList.setAdapter(fileAdapter);

        fileTypeAdapter = new FileTypeAdapter(fileTypes);
        // Any pick closes the drawer, but the list is refiltered only when the position differs
        // from the active one.
        fileTypeAdapter.listener = (fileType, position) -> {
            fileDrawer.closeDrawers();
            if (position != selectedTypeIndex) {
                selectedTypeIndex = position;
                fileTypeName.setText(fileType.getItemName());
                refreshFileList();
            }
        };
        fileTypeList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        fileTypeList.setAdapter(fileTypeAdapter);


        // The selection bar starts hidden. Whether the list or the empty-state panel shows is
        // decided by login state at creation, and onLogout later revisits this choice.
        AppUtils.hideView(fileSelectRl);
        if (SessionState.isLoggedIn()) {
            AppUtils.hideView(fileStatus);
            AppUtils.showView(fileList);
        } else {
            AppUtils.hideView(fileList);
            AppUtils.showView(fileStatus);
        }
    }

    /**
     * Rebuilds filteredFiles in place from allFiles according to selectedTypeIndex, then redraws
     * the whole list. For example, with two APKs and one picture, index 1 yields the two APKs and
     * index 0 yields all three. Any index outside 0 to 4 falls back to all files.
     */
    public final void refreshFileList() {
        filteredFiles.clear();
        switch (selectedTypeIndex) {
            case 0:
                filteredFiles.addAll(allFiles);
                break;
            case 1:
                filteredFiles.addAll(filterByType(allFiles, FileType.FILE_APK));
                break;
            case 2:
                filteredFiles.addAll(filterByType(allFiles, FileType.FILE_PIC));
                break;
            case 3:
                filteredFiles.addAll(filterByType(allFiles, FileType.FILE_DOC));
                break;
            case 4:
                // The remainder entry keeps files whose type ordinal is above 2, so it depends on
                // the declaration order of the FileType constants rather than on the three named
                // types.
                List<RegularFileBean> otherFiles = new ArrayList<>();
                for (int i = 0; i < allFiles.size(); i++) {
                    if (allFiles.get(i).getFileType().ordinal() > 2) {
                        otherFiles.add(allFiles.get(i));
                    }
                }
                filteredFiles.addAll(otherFiles);
                break;
            default:
                filteredFiles.addAll(allFiles);
        }
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * Returns a new list with the entries of source whose type is the same constant as type.
     * Source is left unchanged, and an empty source gives an empty list.
     */
    public final List<RegularFileBean> filterByType(List<RegularFileBean> source, FileType type) {
        List<RegularFileBean> result = new ArrayList<>();
        for (int i = 0; i < source.size(); i++) {
            if (source.get(i).getFileType() == type) {
                result.add(source.get(i));
            }
        }
        return result;
    }

    /**
     * Static form that forwards to exitBatchMode on the given fragment.
     */
    public static void exitBatchModeOf(FileFragment fragment) {
        fragment.exitBatchMode();
    }

    /**
     * Returns to normal mode: unlocks the drawer, shows the upload button, hides the batch bar and
     * clears the selection flags in filteredFiles. It neither redraws the list nor resets the
     * adapter's mode; the done button calls setMode afterwards for that.
     */
    public final void exitBatchMode() {
        batchMode = 0;
        fileDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        fab.setVisibility(View.VISIBLE);
        fileBatchOperateRl.setVisibility(View.GONE);
        AppUtils.deselectAll(filteredFiles);
    }

    /**
     * Writes the count into the batch bar and, when it is above zero, into the selection bar; a
     * count of zero hides that bar. The select-all label is chosen by checking every entry of
     * filteredFiles, separately from the count passed in.
     */
    public final void updateBatchSelection(int selected) {
        fileBatchSelectCountTv.setText("已选中(" + selected + ")个");
        if (selected > 0) {
            fileSelectRl.setVisibility(View.VISIBLE);
            fileSelectText.setText("已选择(" + selected + ")个");
        } else {
            fileSelectRl.setVisibility(View.GONE);
        }
        if (AppUtils.allSelected(filteredFiles)) {
            fileBatchSelectStatusTv.setText("取消全选");
        } else {
            fileBatchSelectStatusTv.setText("全选");
        }
    }

    @OnClick({R.id.file_select_delete_icon, R.id.file_select_delete_text, R.id.file_upload, R.id.file_type_name_actv, R.id.file_order_actv, R.id.file_batch_select_status_tv, R.id.file_batch_select_complete_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Done: leave batch mode first, so the adapter receives the normal mode with position
            // -1, then hide the selection bar.
            case R.id.file_batch_select_complete_tv:
                exitBatchMode();
                fileAdapter.setMode(batchMode, -1);
                fileSelectRl.setVisibility(View.GONE);
                break;
            case R.id.file_batch_select_status_tv:
                // Toggle: when all entries are selected, clear them and report 0; otherwise select
                // every entry and report the list size. For example, 5 visible files give a count
                // of 5.
                int selectedCount;
                if (AppUtils.allSelected(filteredFiles)) {
                    AppUtils.deselectAll(filteredFiles);
                    selectedCount = 0;
                } else {
                    AppUtils.selectAll(filteredFiles);
                    selectedCount = filteredFiles.size();
                }
                updateBatchSelection(selectedCount);
                fileAdapter.notifyDataSetChanged();
                break;
            case R.id.file_order_actv:
                // The popup is built on first use and reused afterwards, and a tap while it is
                // showing closes it.
                if (sortPopup == null) {
                    sortPopup = new OrderTypePopup(this.getActivity(), new FileSortListener(this));
                }
                if (sortPopup.popupWindow.isShowing()) {
                    if (sortPopup.popupWindow.isShowing()) {
                        sortPopup.popupWindow.dismiss();
                    }
                } else {
                    sortPopup.popupWindow.showAnchored(this.fileOrder, 2, 4, 0, 10);
                }
                break;
            case R.id.file_select_delete_icon:
            case R.id.file_select_delete_text:
                // Deletion asks for confirmation first. The dialog's callback is given this
                // fragment, so it can act on the answer.
                ExitDialog deleteDialog = new ExitDialog(this.getActivity());
                deleteDialog.callback = new FileSelectListener(this);
                deleteDialog.show();
                deleteDialog.messageView.setText("是否删除选中文件");
                break;
            case R.id.file_type_name_actv:
                DrawerLayout drawer = fileDrawer;
                drawer.openDrawer(androidx.core.view.GravityCompat.START, true);
                break;
            case R.id.file_upload:
                // Without a login, the upload tap opens the login screen and returns early.
                if (!SessionState.isLoggedIn()) {
                    startActivity(new Intent(this.getActivity(), Login2Activity.class));
                    return;
                }
                // The upload sheet is created once and reused, and a tap while it is showing does
                // nothing.
                if (uploadDialog == null) {
                    uploadDialog = new FileUploadSheet(this.getActivity());
                }
                if (uploadDialog.isShowing()) {
                    return;
                }
                uploadDialog.show();
                break;
        }
    }

    /**
     * An empty result triggers the same refresh event as a user change or a file error.
     */
    @Override
    public void onFileListEmpty() {
        postRefreshEvent();
    }

    @Override
    public void showRegularFiles(List<RegularFileBean> files) {

    }

    /**
     * Clears any old selection, shows the batch bar with a zero count, then hands the mode and the
     * pressed position to the adapter. Afterwards it recounts, so any selection the adapter made
     * for that position is reflected.
     */
    public void enterBatchMode(RegularFileBean file, int position) {
        if (batchMode == 1) return;
        batchMode = 1;
        fileDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fab.setVisibility(View.GONE);
        fileBatchOperateRl.setVisibility(View.VISIBLE);
        AppUtils.deselectAll(filteredFiles);
        fileBatchSelectStatusTv.setText("全选");
        updateBatchSelection(0);
        fileAdapter.setMode(batchMode, position);
        fileSelectRl.setVisibility(View.GONE);
        updateBatchSelection(AppUtils.countSelected(filteredFiles));
    }

    /**
     * Posts a MessageEvent of type 14 on the default EventBus. Nothing in this fragment changes
     * until a registered subscriber responds.
     */
    public final void postRefreshEvent() {
        MessageEvent event = new MessageEvent();
        event.setEventType(14);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onUserChanged() {
        postRefreshEvent();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * When the fragment becomes hidden (true), an open upload sheet is dismissed.
     */
    @Override
    public void onHiddenChanged(boolean loading) {
        if (loading && uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
    }

    /**
     * Only error code -21 shows a tips dialog; any other code is ignored here.
     */
    @Override
    public void showError(int code, String message) {
        if (code == -21) {
            showTipsDialog(message);
        }
    }

    /**
     * The message is not shown; a refresh event is posted instead.
     */
    @Override
    public void showFileError(String message) {
        postRefreshEvent();
    }

    @Override
    public void initData() {

    }

    /**
     * Clears allFiles, then recomputes each drawer entry's count and the storage text and
     * progress, resets the filter to the first entry and picks the visible panel. Everything after
     * the clearing runs only when fileTypes exists, which initViews ensures.
     */
    @Override
    public void onLogout(int type) {
        ArrayList<RegularFileBean> empty = new ArrayList<>();
        allFiles.clear();
        allFiles.addAll(empty);
        if (fileTypes != null) {
            for (int i = 0; i < fileTypes.size(); i++) {
                // Entry 0 counts all files, entries 1 to 3 count their own type, and entry 4 gets
                // the rest. For example, 10 files with 3, 2 and 1 of those types give 10-3-2-1 =
                // 4. Entry 4 must come after the others so their counts are already set.
                if (i == 0) {
                    fileTypes.get(i).setNumber(allFiles.size());
                } else if (i == 4) {
                    int count = fileTypes.get(0).getNumber() - fileTypes.get(1).getNumber() - fileTypes.get(2).getNumber() - fileTypes.get(3).getNumber();
                    fileTypes.get(i).setNumber(count);
                } else {
                    FileType type1 = fileTypes.get(i).getFileType();
                    int srcLen = 0;
                    for (int j = 0; j < allFiles.size(); j++) {
                        if (type1 == allFiles.get(j).getFileType()) {
                            srcLen++;
                        }
                    }
                    fileTypes.get(i).setNumber(srcLen);
                }
            }
            long totalSize = 0L;
            for (int i = 0; i < allFiles.size(); i++) {
                totalSize += allFiles.get(i).getFileSize();
            }
            fileStorageUsageText.setText("已使用: " + AppUtils.formatFileSize(totalSize));

            UserInfo userInfo = SessionState.userInfo;
            if (userInfo != null) {
                // Percent used is bytes times 100 divided by the quota, parsed as a number and
                // scaled by 1024*1024. For example, 52,428,800 bytes against a quota of "100"
                // gives 5,242,880,000 / 104,857,600 = 50. A zero or non-numeric quota leaves
                // progress at 0.
                long storageUsed = totalSize * 100L;
                int progress = 0;
                try {
                    progress = (int) (storageUsed / (Long.parseLong(userInfo.getUserstoragesize()) * 1024L * 1024L));
                } catch (ArithmeticException | NumberFormatException arithmeticException) {}
                fileStorageUsage.setProgress(progress);
            } else {
                // When a logged-in user has no profile yet, the profile is fetched on the IO
                // scheduler and delivered on the main thread to an observer wrapping the
                // presenter. The subscription is bound to end when the view is destroyed, and the
                // bar shows 0 meanwhile.
                if (SessionState.isLoggedIn() && !SessionState.hasProfile()) {
                    RegularFilePresenter filePresenter = this.presenter;
                    String username = SessionState.username;
                    String token = SessionState.userToken;
                    if (filePresenter.isViewAttached()) {
                        AccountService.getInstance().getUserInfo(username, token)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .to(filePresenter.view.bindUntilDestroy())
                                .subscribe(new RegularFileUserInfoObserver(filePresenter));
                    }
                }
                fileStorageUsage.setProgress(0);
            }

            // Resets the filter to the first entry and relists from the cleared allFiles.
            selectedTypeIndex = 0;
            fileTypeName.setText(fileTypes.get(0).getItemName());
            refreshFileList();
            // Chooses the empty-state panel or the list based on the size of the replacement list.
            if (empty.size() == 0) {
                AppUtils.hideView(fileList);
                AppUtils.showView(fileStatus);
            } else {
                AppUtils.hideView(fileStatus);
                AppUtils.showView(fileList);
            }
        }
    }
}
